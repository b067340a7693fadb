/*
 * Command-line runner that passes its arguments, comma-joined into the taps property, to a single
 * JUnit run of StartGame under Robolectric, and exits with 0 only on success. StartGame starts
 * main, then handles each argument in turn. After waiting past the game's tap guard, it sends a
 * back key, a tap or drag at screen coordinates, or a click on the first visible view whose text
 * or event name matches, then settles the looper. After each step it prints the visible view tree
 * and saves a PNG of the screen into target. settle, tap, touch and find are static, so
 * GameTestBase reuses them for the tests.
 */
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

/** Start command (not a test): runs main in Robolectric, prints and draws each screen, taps (or drags) args in order. */
public class Launcher {
    public static void main(String[] args) {
        // JUnitCore passes no arguments to the test class, so they travel as one property and
        // start splits them again.
        System.setProperty("taps", String.join(",", args));
        Result r = new JUnitCore().run(StartGame.class);
        // Each failure's full trace is printed before exiting, showing the step where the run
        // stopped.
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
            // Every media player reports a duration of 86,400,000 ms, which is 24 hours, and a
            // preparation delay of 0.
            ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
            activity = Robolectric.buildActivity(main.class).setup().get();
            // One idle pass runs what setup queued, so screen 0 shows the state before any timed
            // work advances.
            looper.idle();
            show("start");
            settle();
            show("settled");
            for (String tap : System.getProperty("taps", "").split(",")) {
                tap = tap.trim();
                if (tap.isEmpty()) continue;
                // the game ignores a tap that comes within 500 ms (wall clock) of the previous one
                Thread.sleep(600);
                // tap:100:200 splits into three parts and drag:10:20:300:20 into five; any other
                // form falls through to a name lookup.
                String[] at = tap.split(":");
                if (tap.equalsIgnoreCase("back")) {
                    // Both down and up are sent, as a real key press would be; main reacts to the
                    // down.
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (at.length == 3 && at[0].equalsIgnoreCase("tap")) {
                    touch(activity.getWindow().getDecorView(), Float.parseFloat(at[1]), Float.parseFloat(at[2]), Float.parseFloat(at[1]), Float.parseFloat(at[2]), 0);
                } else if (at.length == 5 && at[0].equalsIgnoreCase("drag")) {
                    // With 5 steps, touch sends 6 moves and an up, each 10 ms apart, so the drag
                    // lasts about 70 ms.
                    touch(activity.getWindow().getDecorView(), Float.parseFloat(at[1]), Float.parseFloat(at[2]), Float.parseFloat(at[3]), Float.parseFloat(at[4]), 5);
                } else {
                    View v = find(activity.getWindow().getDecorView(), tap);
                    if (v == null) {
                        System.out.println("== no visible view with text or event name \"" + tap + "\"");
                        // An unknown name is reported and skipped, with no settle and no
                        // screenshot, and the run goes on.
                        continue;
                    }
                    tap(v);
                }
                settle();
                show("after " + tap);
            }
        }

        private void settle() {
            // 200 steps of 50 ms allow up to 10 s of looper time here, against 60 steps (3 s) in
            // GameTestBase.
            settle(activity.getWindow().getDecorView(), 200);
        }

        /**
         * Runs the main looper in 50 ms steps until nothing is queued, for at most `steps` steps, and
         * draws the screen after each as a device's frames do (a scroll or a fling moves when drawn).
         */
        static void settle(View root, int steps) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Math.max(1, …) keeps the bitmap valid while the root has not been laid out with a
            // size.
            Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
            // The loop stops early once the looper is idle and nothing is scheduled later, which a
            // zero next task time shows; otherwise the step count bounds it, so a repeating timer
            // stops it only after steps × 50 ms.
            for (int i = 0; i < steps && !(looper.isIdle() && looper.getNextScheduledTaskTime().isZero()); i++) {
                looper.idleFor(Duration.ofMillis(50));
                root.draw(frame);
            }
        }

        /** A tap at the view's centre on the screen: whatever lies on top there (a dialog) takes it. */
        static void tap(View v) throws InterruptedException {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // A view at 100,200 of size 80x40 is tapped at 140,220.
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            touch(v.getRootView(), x, y, x, y, 0);
        }

        /**
         * A finger on the screen: down at (x0, y0); with steps > 0, moves from there to (x1, y1) in that
         * many steps; up at (x1, y1). Events come 10 ms apart, in real time (the game times a fling and
         * a tap by the wall clock) and on the main looper's clock (Android's fling reads event times).
         */
        static void touch(View root, float x0, float y0, float x1, float y1, int steps) throws InterruptedException {
            long down = SystemClock.uptimeMillis();
            send(root, down, MotionEvent.ACTION_DOWN, x0, y0);
            // i runs from 0 to steps inclusive, so 5 steps send 6 moves, the first at the down
            // point and the last at the end point; with 0 steps no move is sent.
            for (int i = 0; i <= steps && steps > 0; i++)
                send(root, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
            send(root, down, MotionEvent.ACTION_UP, x1, y1);
        }

        private static void send(View root, long down, int action, float x, float y) throws InterruptedException {
            // Only events after the down wait, so the down event's time equals the gesture's down
            // time.
            if (action != MotionEvent.ACTION_DOWN) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            // Every event shares the down time as its gesture start; its event time is the current
            // uptime, which idleFor above has advanced.
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }

        private static String text(View v) {
            return v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
        }

        private static boolean visible(View v) {
            // isShown checks that every ancestor is visible; the rect check also drops views that
            // lie wholly off screen or have no area.
            return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
        }

        static View find(View v, String name) {
            // An invisible view ends the search for its whole subtree too.
            if (!visible(v)) return null;
            // Case is ignored, and a view's own match wins over its children; the search is depth
            // first in child index order.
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
            // shots counts up over the run, naming files screen-0.png, screen-1.png and so on; the
            // target directory must already exist or opening the stream fails.
            File png = new File("target", "screen-" + shots++ + ".png");
            System.out.println("== screen " + (shots - 1) + " (" + title + ")" + (activity.isFinishing() ? ", activity finishing" : "") + ": " + png);
            print(root, "");
            // A root with no size yet still has its tree printed, but no PNG is written.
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
            // Anonymous classes have an empty simple name, so the full class name is printed
            // instead.
            String kind = v.getClass().getSimpleName().isEmpty() ? v.getClass().getName() : v.getClass().getSimpleName();
            // Newlines are escaped so each view stays on a single output line.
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
