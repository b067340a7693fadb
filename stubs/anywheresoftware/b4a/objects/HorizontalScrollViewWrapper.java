// Stand-in for the B4A runtime's HorizontalScrollViewWrapper: a scrolling BALayout of the given width; raises <event>_ScrollChanged.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    @Override
    protected HorizontalScrollView newView(Context context) { return new HorizontalScrollView(context); }

    public void Initialize(final BA ba, int width, String eventName) {
        HorizontalScrollView h = newView(ba.context);
        h.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT));
        setObject(h);
        events.put(h, eventName);
        final String e = eventName.toLowerCase() + "_scrollchanged";
        if (ba.subExists(e)) h.setOnScrollChangeListener((v, x, y, oldX, oldY) -> ba.raiseEvent(v, e, x));
    }

    public PanelWrapper getPanel() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
    }

    public int getScrollPosition() { return getObject().getScrollX(); }
    public void setScrollPosition(int x) { getObject().smoothScrollTo(x, 0); }
}
