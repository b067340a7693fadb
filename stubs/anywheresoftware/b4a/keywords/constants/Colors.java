// Stand-in for the B4A keywords.constants.Colors: colour constants and ARGB/RGB.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Blue = 0xFF0000FF,
            DarkGray = 0xFF444444, Magenta = 0xFFFF00FF, Transparent = 0;

    public static int ARGB(int a, int r, int g, int b) { return (a << 24) | (r << 16) | (g << 8) | b; }
    public static int RGB(int r, int g, int b) { return ARGB(255, r, g, b); }
}
