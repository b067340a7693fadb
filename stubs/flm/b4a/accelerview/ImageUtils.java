// Stand-in for the AccelerView ImageUtils library: bitmap helpers.
package flm.b4a.accelerview;

import android.graphics.Bitmap;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ImageUtils {
    /** A mutable copy that a Canvas can draw on. */
    public static Bitmap MakeMutable(CanvasWrapper.BitmapWrapper bitmap) {
        return bitmap.getObject().copy(Bitmap.Config.ARGB_8888, true);
    }
}
