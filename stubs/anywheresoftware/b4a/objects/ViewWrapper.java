// Stand-in for the B4A runtime's ViewWrapper: the view properties, events (click, long click, touch) and placement on a BALayout.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected static final Map<View, String> events = new WeakHashMap<>();

    /** The event name given at Initialize, "" if none. */
    public static String eventName(View v) {
        String e = events.get(v);
        return e == null ? "" : e;
    }

    protected abstract T newView(Context context);

    public void Initialize(final BA ba, String eventName) {
        T v = newView(ba.context);
        setObject(v);
        events.put(v, eventName == null ? "" : eventName);
        final String e = eventName == null ? "" : eventName.toLowerCase();
        if (e.isEmpty()) return;
        if (ba.subExists(e + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, e + "_click"));
        if (ba.subExists(e + "_longclick")) v.setOnLongClickListener(x -> {
            ba.raiseEvent(x, e + "_longclick");
            return true;
        });
        if (ba.subExists(e + "_touch")) v.setOnTouchListener((x, m) ->
                !Boolean.FALSE.equals(ba.raiseEvent(x, e + "_touch", m.getActionMasked(), m.getX(), m.getY())));
    }

    // Size and place come from the layout params that were set, not from the last layout pass.
    private static int size(ViewGroup.LayoutParams p, boolean w, View v) {
        int set = p == null ? ViewGroup.LayoutParams.WRAP_CONTENT : w ? p.width : p.height;
        int real = w ? v.getWidth() : v.getHeight();
        if (set >= 0) return set;
        if (real > 0 || set != ViewGroup.LayoutParams.MATCH_PARENT) return real;
        return w ? v.getResources().getDisplayMetrics().widthPixels : v.getResources().getDisplayMetrics().heightPixels;
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
    }

    public int getTop() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
    }

    public int getWidth() { return size(getObject().getLayoutParams(), true, getObject()); }
    public int getHeight() { return size(getObject().getLayoutParams(), false, getObject()); }
    public int getRight() { return getLeft() + getWidth(); }
    public int getBottom() { return getTop() + getHeight(); }

    public void SetLayout(int left, int top, int width, int height) {
        View v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null || p instanceof BALayout.LayoutParams) p = new BALayout.LayoutParams(left, top, width, height);
        else {
            p.width = width;
            p.height = height;
        }
        v.setLayoutParams(p);
    }

    public void setLeft(int left) { SetLayout(left, getTop(), getWidth(), getHeight()); }
    public void setTop(int top) { SetLayout(getLeft(), top, getWidth(), getHeight()); }
    public void setWidth(int width) { SetLayout(getLeft(), getTop(), width, getHeight()); }
    public void setHeight(int height) { SetLayout(getLeft(), getTop(), getWidth(), height); }

    /** Sets the final layout at once. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // The duration is ignored and nothing animates, while B4A moves and resizes the view over
        // that many milliseconds.
        SetLayout(left, top, width, height);
    }

    /** Sets the final visibility at once. */
    public void SetVisibleAnimated(int duration, boolean visible) { setVisible(visible); }

    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }
    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public Object getTag() { return getObject().getTag(); }
    public void setColor(int color) { getObject().setBackgroundColor(color); }
    public Drawable getBackground() { return getObject().getBackground(); }
    public Object getParent() { return getObject().getParent(); }
    public void BringToFront() { getObject().bringToFront(); }

    public BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable();
        d.setObject(new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
        getObject().setBackground(d.getObject());
        return d;
    }

    public void SendToBack() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v.getParent();
            g.removeView(v);
            g.addView(v, 0);
        }
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
