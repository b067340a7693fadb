// Stand-in for the B4A keywords.constants.Gravity: android.view.Gravity values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER, FILL = android.view.Gravity.FILL,
        LEFT = android.view.Gravity.LEFT, CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
}
