/*
 * Robolectric tests that drive the game only through taps and the back key, then read state from
 * the main page and its popup. Each test begins on the home screen prepared by GameTestBase. The
 * rate popup needs a level cleared in the same run, which homeAfterClearedLevel supplies before it
 * returns home.
 */
package mkm.soft.blockpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pause menu of a level, the rate popup and the exit question. */
public class DialogTest extends GameTestBase {
    /**
     * Only ACTION_DOWN is sent, since main acts in onKeyDown; settle lets the popup it opens
     * appear.
     */
    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Home after a level was cleared in this run (by hints), through the level list and the pages. */
    private void homeAfterClearedLevel() throws Exception {
        tap("Hex");
        tap("Package");
        tap("Level");
        while (!page()._popup._isshowing()) tap("Hint");
        tap("Ok");
        tap("Pause");
        tap("Levels");
        tap("Back");
        tap("Back");
    }

    @Test
    public void pauseMenuTogglesSoundsAndLeaves() throws Exception {
        tap("Hex");
        tap("Package");
        // performClick below bypasses tap(), so this waits the 600 ms that tap() would add, to
        // stay outside the game's 500 ms tap guard.
        Thread.sleep(600);
        page()._currentmenu._levels_scene._lvl_pnl[0].getObject().performClick();
        settle();
        assertTrue(page()._mp.IsPlaying());
        tap("Pause");
        tap("Sfx ON");
        assertNotNull(find("Sfx OFF"));
        assertFalse(page()._sfx_on);
        // Each toggle is checked in the store as well as in the page field, so the setting is
        // persisted.
        assertEquals(false, page()._store.GetValue("sfx_on"));
        tap("Music ON");
        assertNotNull(find("Music OFF"));
        assertFalse(page()._bgm_on);
        assertEquals(false, page()._store.GetValue("bgm_on"));
        assertFalse(page()._mp.IsPlaying());
        tap("Resume");
        assertFalse(page()._popup._isshowing());
        assertTrue(page()._board_pnl.getVisible());
        back();
        assertNotNull(find("Resume"));
        tap("ExitPopUp");
        assertFalse(page()._popup._isshowing());
        tap("Pause");
        tap("Levels");
        assertFalse(page()._board_pnl.getVisible());
        assertFalse(page()._popup._isshowing());
        assertNotNull(find("Starter"));
        // The first level is still tagged ready after leaving through the menu.
        assertEquals("ready", page()._currentmenu._levels_scene._lvl_lbl[0].getTag());
    }

    @Test
    public void rateShownOnceAndLaterCloses() throws Exception {
        tap("Hex");
        // A home visit with no level cleared in this run must show no rate popup.
        tap("Back");
        assertFalse(page()._popup._isshowing());
        homeAfterClearedLevel();
        assertNotNull(find("Rate Game"));
        tap("Later");
        assertFalse(page()._popup._isshowing());
        // After Later, a further home visit shows nothing, so the popup appears only once.
        tap("Hex");
        tap("Back");
        assertFalse(page()._popup._isshowing());
    }

    @Test
    public void rateOpensStorePage() throws Exception {
        // With no viewer for the market scheme, no activity would take the store intent;
        // rateWithoutStoreAppSaysSo covers that case.
        installViewer("market");
        homeAfterClearedLevel();
        tap("Rate");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=mkm.soft.blockpuzzles", i.getDataString());
        assertFalse(page()._popup._isshowing());
    }

    @Test
    public void rateWithoutStoreAppSaysSo() throws Exception {
        homeAfterClearedLevel();
        tap("Rate");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("No app store available!", ShadowToast.getTextOfLatestToast());
        assertFalse(page()._popup._isshowing());
    }

    @Test
    public void exitAsksFirst() throws Exception {
        back();
        assertNotNull(find("Exit the game?"));
        tap("No");
        assertFalse(page()._popup._isshowing());
        // No keeps the activity running; only Yes finishes it.
        assertFalse(activity.isFinishing());
        back();
        tap("Yes");
        assertTrue(activity.isFinishing());
    }
}
