// Stand-in for the B4A runtime's ActivityWrapper: a BALayout set as the activity's content view.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    @Override
    public void Initialize(BA ba, String eventName) {
        super.Initialize(ba, eventName);
        ((Activity) ba.context).setContentView(getObject(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
