// Stand-in for the B4A runtime's TextViewWrapper: the text properties that labels and buttons share.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) { getObject().setText(text); }
    public String getText() { return String.valueOf(getObject().getText()); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    public void setTypeface(Typeface typeface) { getObject().setTypeface(typeface); }
    public Typeface getTypeface() { return getObject().getTypeface(); }
    public void setGravity(int gravity) { getObject().setGravity(gravity); }

    /** Text size in scaled points, as B4A gives it. */
    public void setTextSize(float size) { getObject().setTextSize(size); }
    public float getTextSize() {
        return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
    }
}
