// Stand-in for the B4A SoundPool object: short sounds on android.media.SoundPool.
package anywheresoftware.b4a.audio;

import android.media.SoundPool;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class SoundPoolWrapper extends AbsObjectWrapper<SoundPool> {
    /** A file path for the sound: an asset is copied once to the cache folder. */
    static String path(String dir, String fileName) throws IOException {
        if (!dir.equals(File.getDirAssets())) return new java.io.File(dir, fileName).getPath();
        java.io.File f = new java.io.File(BA.applicationContext.getCacheDir(), fileName);
        // A cached copy is reused as is; B4A loads assets in place.
        if (!f.exists())
            try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
                f.getParentFile().mkdirs();
                Files.copy(in, f.toPath());
            }
        return f.getPath();
    }

    public void Initialize(int maxStreams) { setObject(new SoundPool.Builder().setMaxStreams(maxStreams).build()); }

    public int Load(String dir, String fileName) throws IOException { return getObject().load(path(dir, fileName), 1); }

    public int Play(int soundId, float left, float right, int priority, int loop, float rate) {
        return getObject().play(soundId, left, right, priority, loop, rate);
    }
}
