// Stand-in for the B4A runtime's keywords.Common: the B4X keywords (Sleep, Wait For, CallSub, math, screen units).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.util.Random;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final File File = null;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final TypefaceWrapper Typeface = null;
    public static final DateTime DateTime = null;
    public static final B4AApplication Application = new B4AApplication();
    public static float Density = Resources.getSystem().getDisplayMetrics().density; // set again by each new BA
    private static Random random = new Random();

    public static class B4AApplication {
        public String getPackageName() { return BA.applicationContext.getPackageName(); }
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {}

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(() -> resume(ba, rs, null), Math.max(0, ms));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        // "Wait For (rs) Complete" passes the ResumableSubWrapper; events name the object inside
        if (senderFilter instanceof AbsObjectWrapper) senderFilter = ((AbsObjectWrapper<?>) senderFilter).getObject();
        BA.waitFor(event, ba, rs, senderFilter);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.handler.post(() -> BA.resumeWaiting(null, rs, "complete", new Object[]{value}));
    }

    private static void resume(BA ba, BA.ResumableSub rs, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Object Sender(BA ba) { return BA.senderHolder.get(); }

    public static int PerXToCurrent(float x, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * x / 100);
    }

    public static int PerYToCurrent(float y, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().heightPixels * y / 100);
    }

    public static int DipToCurrent(int length) { return (int) (Density * length); }

    private static BA targetBA(Object component) {
        if (component instanceof B4AClass) return ((B4AClass) component).getBA();
        return BA.componentBA(((Class<?>) component).getName());
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) {
        return targetBA(component).raiseEvent(null, sub, arg1);
    }

    private static PendingIntent servicePending(BA ba, Object serviceClass) {
        Context ctx = ba.context;
        return PendingIntent.getService(ctx, 1, new Intent(ctx, (Class<?>) serviceClass),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * duringSleep is ignored here, so the alarm is always RTC_WAKEUP and wakes the device. B4A
     * uses a non-waking RTC alarm when duringSleep is False.
     */
    public static void StartServiceAt(BA ba, Object serviceClass, long time, boolean duringSleep) {
        ((AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.RTC_WAKEUP, time, servicePending(ba, serviceClass));
    }

    public static void CancelScheduledService(BA ba, Object serviceClass) {
        ((AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE)).cancel(servicePending(ba, serviceClass));
    }

    public static void StartActivity(BA ba, Object intentOrClass) {
        Context ctx = ba.context;
        Intent i = intentOrClass instanceof Intent ? (Intent) intentOrClass : new Intent(ctx, (Class<?>) intentOrClass);
        if (i.getComponent() == null && ctx.getPackageManager().resolveActivity(i, 0) == null)
            throw new ActivityNotFoundException("No Activity found to handle " + i);
        if (!(ctx instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) throw new java.io.IOException("Not an image: " + fileName);
            return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), b);
        }
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
                                                               boolean keepAspectRatio) throws java.io.IOException {
        Bitmap b = LoadBitmap(dir, fileName).getObject();
        if (keepAspectRatio) {
            float s = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
            width = Math.round(b.getWidth() * s);
            height = Math.round(b.getHeight() * s);
        }
        Bitmap r = Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true);
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), r);
    }

    public static void RndSeed(long seed) { random = new Random(seed); }
    public static int Rnd(int min, int max) { return min + random.nextInt(max - min); }

    public static long Round(double d) { return Math.round(d); }
    public static double Min(double a, double b) { return Math.min(a, b); }
    public static double Max(double a, double b) { return Math.max(a, b); }
    public static double Abs(double d) { return Math.abs(d); }
    public static int Abs(int i) { return Math.abs(i); }
    public static double Power(double base, double exp) { return Math.pow(base, exp); }
    public static double Ceil(double d) { return Math.ceil(d); }
    public static double Floor(double d) { return Math.floor(d); }
    public static double Sqrt(double d) { return Math.sqrt(d); }
    public static double Logarithm(double d, double base) { return Math.log(d) / Math.log(base); }
    public static boolean Not(boolean b) { return !b; }

    public static List ArrayToList(int[] values) {
        List l = new List();
        l.Initialize();
        for (int v : values) l.Add(v);
        return l;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
        return new String(data, start, length, charset);
    }
}
