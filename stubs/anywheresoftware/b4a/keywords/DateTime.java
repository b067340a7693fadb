// Stand-in for the B4A keywords.DateTime: ticks are milliseconds of the wall clock.
package anywheresoftware.b4a.keywords;

public class DateTime {
    public static final long TicksPerDay = 86400000;

    public static long getNow() { return System.currentTimeMillis(); }
}
