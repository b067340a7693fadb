// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView whose content is a BALayout of the given height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    protected ScrollView newView(Context context) { return new ScrollView(context); }

    public void Initialize(BA ba, int height) {
        ScrollView s = newView(ba.context);
        s.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        setObject(s);
    }

    public PanelWrapper getPanel() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
    }

    /**
     * Jumps at once, while B4A's ScrollPosition setter scrolls smoothly and its ScrollToNow jumps.
     */
    public void setScrollPosition(int y) { getObject().scrollTo(0, y); }
}
