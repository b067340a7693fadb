package mkm.soft.blockpuzzles;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Start command (not a test): runs main in Robolectric, prints and draws each screen, taps args in order. */
public class Launcher {
    public static void main(String[] args) {
        System.setProperty("taps", String.join(",", args));
        Result r = new JUnitCore().run(StartGame.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class StartGame {
        private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
        private main activity;
        private int shots;

        @Test
        public void start() throws Exception {
            ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
            activity = Robolectric.buildActivity(main.class).setup().get();
            looper.idle();
            show("start");
            settle();
            show("settled");
            for (String tap : System.getProperty("taps", "").split(",")) {
                tap = tap.trim();
                if (tap.isEmpty()) continue;
                // the game ignores a tap that comes within 500 ms (wall clock) of the previous one
                Thread.sleep(600);
                if (tap.equalsIgnoreCase("back")) {
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    View v = find(activity.getWindow().getDecorView(), tap);
                    if (v == null) {
                        System.out.println("== no visible view with text or event name \"" + tap + "\"");
                        continue;
                    }
                    tap(v);
                }
                settle();
                show("after " + tap);
            }
        }

        /** Runs the main looper in 50 ms steps until nothing is queued, for at most 10 s of clock. */
        private void settle() {
            for (int i = 0; i < 200 && !(looper.isIdle() && looper.getNextScheduledTaskTime().isZero()); i++) {
                looper.idleFor(Duration.ofMillis(50));
            }
        }

        /** A tap at the view's centre on the screen: whatever lies on top there (a dialog) takes it. */
        private void tap(View v) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
                activity.getWindow().getDecorView().dispatchTouchEvent(e);
                e.recycle();
            }
        }

        private static String text(View v) {
            return v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
        }

        private static boolean visible(View v) {
            return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
        }

        static View find(View v, String name) {
            if (!visible(v)) return null;
            if (name.equalsIgnoreCase(text(v)) || name.equalsIgnoreCase(ViewWrapper.eventName(v))) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View f = find(g.getChildAt(i), name);
                    if (f != null) return f;
                }
            }
            return null;
        }

        private void show(String title) throws Exception {
            View root = activity.getWindow().getDecorView();
            File png = new File("target", "screen-" + shots++ + ".png");
            System.out.println("== screen " + (shots - 1) + " (" + title + ")" + (activity.isFinishing() ? ", activity finishing" : "") + ": " + png);
            print(root, "");
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }

        private static void print(View v, String indent) {
            if (!visible(v)) return;
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            String kind = v.getClass().getSimpleName().isEmpty() ? v.getClass().getName() : v.getClass().getSimpleName();
            String text = text(v).replace("\n", "\\n"), event = ViewWrapper.eventName(v);
            System.out.println(indent + kind + (text.isEmpty() ? "" : " \"" + text + "\"") + (event.isEmpty() ? "" : " [" + event + "]")
                    + " at " + at[0] + "," + at[1] + " size " + v.getWidth() + "x" + v.getHeight());
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
