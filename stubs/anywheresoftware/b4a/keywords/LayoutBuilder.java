// Stand-in for the B4A runtime's LayoutBuilder: what the designer scripts call (auto scale of the loaded views).
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
    }

    public static void setScaleRate(double rate) { scaleRate = rate; }

    // B4A's auto scale: place, size and text size times 1 + rate * (screen / 320x430 dip - 1).
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> v = a.vw;
            DisplayMetrics m = v.getObject().getResources().getDisplayMetrics();
            double s = 1 + scaleRate * ((m.widthPixels + m.heightPixels) / (750 * m.density) - 1);
            v.SetLayout((int) (v.getLeft() * s), (int) (v.getTop() * s), (int) (v.getWidth() * s), (int) (v.getHeight() * s));
            if (v.getObject() instanceof TextView) {
                TextView t = (TextView) v.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
            }
        }
    }
}
