package mkm.soft.blockpuzzles;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the game as the start command does and taps its controls as a player would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
    protected ActivityController<main> controller;
    protected main activity;

    @Before
    public void startGame() {
        // Every media source prepares at once and lasts 86,400,000 ms (a day), so music plays
        // through any test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        start();
    }

    /** Builds main and runs the looper until the home screen is up. */
    protected void start() {
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        settle();
    }

    protected b4xmainpage page() {
        return b4xpages._mainpage(null);
    }

    /** Runs the main looper for up to 3 s of clock, in 50 ms steps drawn as frames, until nothing is queued. */
    protected void settle() {
        // 60 steps of 50 ms: at most 3 s of looper clock.
        Launcher.StartGame.settle(activity.getWindow().getDecorView(), 60);
    }

    /** Taps the first visible view with this text or event name; the game drops taps within 500 ms. */
    protected View tap(String name) throws InterruptedException {
        // 600 ms is more than the game's 500 ms tap guard.
        Thread.sleep(600);
        View v = find(name);
        if (v == null) throw new AssertionError("no visible view " + name);
        v.performClick();
        settle();
        return v;
    }

    /** Level `level` of a package of this shape, group and piece range, made by the game's own _new_level. */
    protected void newLevel(String shape, String group, String dscr, int index, int level) throws Exception {
        b4xmainpage._package p = new b4xmainpage._package();
        p.Initialize();
        p.pzl = shape;
        p.typ = group;
        p.Dscr = dscr;
        p.Index = index;
        page()._currentpackage = p;
        // The cleared count picks which level of the package _new_level builds.
        page()._clearedcount = level;
        page()._new_level();
    }

    /** A touch on the board panel at a point of its own. */
    protected void touch(int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // Sent to the board panel directly, so x and y are in the panel's own coordinates, not the
        // screen's.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        ((View) page()._board_pnl.getObject()).dispatchTouchEvent(e);
        e.recycle();
    }

    /** The point of the piece deepest inside its outline, by the game's own hit test. */
    protected int[] inside(puzzle pz) throws Exception {
        int l = pz._piecepnl.getLeft(), t = pz._piecepnl.getTop();
        int[] best = null;
        // min starts at 0, so only points with a negative distance (inside) count. Returns null if
        // no pixel is inside. Costs width × height hit tests.
        float min = 0;
        for (int x = l; x < l + pz._piecepnl.getWidth(); x++)
            for (int y = t; y < t + pz._piecepnl.getHeight(); y++) {
                float d = utils._polygonsigneddistance(page().getBA(), utils._createpoint(page().getBA(), x, y),
                        pz._outline, l, t, pz._scaled_up, pz._scale);
                if (d < min) { min = d; best = new int[] {x, y}; }
            }
        return best;
    }

    /** An app on the device that opens VIEW intents of this scheme (a browser, a store). */
    protected void installViewer(String scheme) {
        // A made-up package; the activity has to exist before an intent filter can be added to it.
        android.content.ComponentName c = new android.content.ComponentName("viewer." + scheme, "viewer.View");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(c);
        android.content.IntentFilter f = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        // An implicit startActivity only matches filters that carry CATEGORY_DEFAULT.
        f.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        f.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(c, f);
    }

    protected View find(String name) {
        return Launcher.StartGame.find(activity.getWindow().getDecorView(), name);
    }
}
