package mkm.soft.blockpuzzles;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the game as the start command does and taps its controls as a player would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
    protected final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    protected ActivityController<main> controller;
    protected main activity;

    @Before
    public void startGame() {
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

    /** Runs the main looper for up to 3 s of clock, in 50 ms steps, until nothing is queued. */
    protected void settle() {
        for (int i = 0; i < 60 && !(looper.isIdle() && looper.getNextScheduledTaskTime().isZero()); i++) {
            looper.idleFor(Duration.ofMillis(50));
        }
    }

    /** Taps the first visible view with this text or event name; the game drops taps within 500 ms. */
    protected View tap(String name) throws InterruptedException {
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
        page()._clearedcount = level;
        page()._new_level();
    }

    /** An app on the device that opens VIEW intents of this scheme (a browser, a store). */
    protected void installViewer(String scheme) {
        android.content.ComponentName c = new android.content.ComponentName("viewer." + scheme, "viewer.View");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(c);
        android.content.IntentFilter f = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        f.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        f.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(c, f);
    }

    protected View find(String name) {
        return Launcher.StartGame.find(activity.getWindow().getDecorView(), name);
    }
}
