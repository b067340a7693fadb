// Stand-in for the B4A MediaPlayer object: music on android.media.MediaPlayer.
package anywheresoftware.b4a.audio;

import android.media.MediaPlayer;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize() { setObject(new MediaPlayer()); }

    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        // B4A plays assets in place, not copied.
        mp.setDataSource(SoundPoolWrapper.path(dir, fileName));
        mp.prepare();
    }

    public void Play() { getObject().start(); }
    public void Pause() { getObject().pause(); }
    public void setLooping(boolean on) { getObject().setLooping(on); }
    public boolean IsPlaying() { return getObject().isPlaying(); }
}
