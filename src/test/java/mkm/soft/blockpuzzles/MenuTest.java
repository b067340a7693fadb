/*
 * Drives the home screen, the package pager and the level list through GameTestBase's tap, find
 * and settle helpers. It also checks how spending stars unlocks a package or Bolted mode. Each
 * test starts at the home screen showing "Hex" and reads the main page's fields directly to
 * confirm what the screen shows. The click and back helpers act on a view or on the back key, then
 * settle so that the resulting screen change is done before the next assertion.
 */
package mkm.soft.blockpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import anywheresoftware.b4a.keywords.Common;
import java.util.Map;
import org.junit.Test;

/** The packages menu, the level list and unlocking with stars. */
public class MenuTest extends GameTestBase {
    /**
     * Clicks a view held by object rather than found by its text, as the level panels are, after a
     * 600 ms pause.
     */
    private void click(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
        settle();
    }

    private void back() {
        // Only the ACTION_DOWN of the back key is sent, and settle lets the screen change finish
        // before the caller checks it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    @Test
    public void pagesTurnSnapAndGoBack() throws Exception {
        tap("Hex");
        // One page's scroll distance: 100 percent of the current screen width, converted to pixels
        // by PerXToCurrent.
        int page = Common.PerXToCurrent(100, page().getBA());
        HorizontalScrollView hsv = page()._currentmenu._hor_scrl.getObject();
        assertNotNull(find("Basic"));
        // The first page has no PrevPage button, and the last page, checked below, has no
        // NextPage.
        assertNull(find("PrevPage"));
        tap("NextPage");
        assertEquals(page, hsv.getScrollX());
        assertNotNull(find("Premium"));
        assertNull(find("Basic"));
        assertNotNull(find("PrevPage"));
        tap("NextPage");
        assertNotNull(find("Rotated"));
        assertNull(find("NextPage"));
        tap("PrevPage");
        assertEquals(page, hsv.getScrollX());
        tap("PrevPage");
        assertEquals(0, hsv.getScrollX());
        // a swipe right to left on page 1: Android flings, the game's timer snaps to the next page
        Launcher.StartGame.touch(activity.getWindow().getDecorView(), 330, 400, 130, 394, 5);
        settle();
        // After the fling settles, the scroll is exactly one page, not wherever the fling stopped.
        assertEquals(page, hsv.getScrollX());
        assertNotNull(find("Premium"));
        Thread.sleep(600);
        Launcher.StartGame.tap(find("Package"));
        settle();
        // The second page's package costs 60 stars (see unlockPackageWithEnoughStars), so a fresh
        // game is 60 short.
        assertNotNull(find("You need 60 stars more to unlock this package!"));
        tap("ExitPopUp");
        tap("Back");
        assertNotNull(find("Hex"));
        assertNull(find("Basic"));
    }

    @Test
    public void levelListShowsProgressAndOpensOnlyPlayableLevels() throws Exception {
        tap("Hex");
        tap("Package");
        // l is read again after the package is reopened, so the test expects the same levels scene
        // object to be reused.
        lvls_scene l = page()._currentmenu._levels_scene;
        assertNotNull(find("Starter"));
        assertTrue(l._lvl_lbl[0].getVisible());
        assertEquals("ready", l._lvl_lbl[0].getTag());
        assertEquals("locked", l._lvl_lbl[1].getTag());
        // A locked level's panel must not open the board.
        click(l._lvl_pnl[1].getObject());
        assertFalse(page()._board_pnl.getVisible());
        back();
        assertNotNull(find("Package"));
        back();
        assertNotNull(find("Hex"));
        // progress saved for the package: the levels below LastCleared are cleared
        b4xmainpage._package p = new b4xmainpage._package();
        p.Initialize();
        p.pzl = "Hex";
        p.LastCleared = 3;
        // A saved record with LastCleared 3 marks levels 0 to 2 cleared, level 3 ready and level 4
        // locked, and the home page shows "3/100".
        utils._store_pkg(page().getBA(), p);
        tap("Hex");
        assertNotNull(find("3/100"));
        tap("Package");
        assertEquals("cleared", l._lvl_lbl[2].getTag());
        assertEquals("ready", l._lvl_lbl[3].getTag());
        assertEquals("locked", l._lvl_lbl[4].getTag());
        click(l._lvl_pnl[2].getObject());
        assertTrue(page()._board_pnl.getVisible());
        // The clicked index, 2, becomes the page's cleared count, so a cleared level can be
        // replayed.
        assertEquals(2, page()._clearedcount);
        assertNotNull(find("Pause"));
    }

    @Test
    public void unlockPackageWithEnoughStars() throws Exception {
        tap("Hex");
        tap("NextPage");
        // With 100 stars and a 60-star price, 40 stars remain, both in memory and under "stars" in
        // the store.
        page()._starcount = 100;
        tap("Package");
        assertNotNull(find("Unlock this package for 60 stars?"));
        tap("Unlock Now!");
        assertEquals(40, page()._starcount);
        assertEquals(40, page()._store.GetValue("stars"));
        assertFalse(page()._currentpackage.Locked);
        assertEquals(false, ((Map<?, ?>) page()._hexpackages.GetValue("2")).get("locked"));
        assertNull(find("Unlock Now!"));
        assertNotNull(find("Medium"));
        // After unlocking, the level list opens straight away with its scroll showing.
        assertTrue(page()._currentmenu._levels_scene._getscrollvisible());
        assertNotNull(find("40"));
    }

    @Test
    public void tooFewStarsOpenFreeFeatures() throws Exception {
        tap("Hex");
        tap("NextPage");
        page()._starcount = 10;
        tap("Package");
        // 10 stars against the 60 price leaves 50 missing; the unlocknow button then leads to Free
        // Features and spends nothing.
        assertNotNull(find("You need 50 stars more to unlock this package!"));
        tap("unlocknow");
        assertNotNull(find("Free Features"));
        assertTrue(page()._currentpackage.Locked);
        assertEquals(10, page()._starcount);
    }

    @Test
    public void boltedModeForStars() throws Exception {
        // 100 stars is too few for Bolted. With 300 the count drops to 0, so the price is 300, and
        // the Bolted button disappears.
        page()._starcount = 100;
        tap("Bolted");
        tap("unlocknowbltd");
        assertNotNull(find("Free Features"));
        assertFalse(page().bolted);
        tap("ExitPopUp");
        page()._starcount = 300;
        tap("Bolted");
        tap("Unlock Now!");
        assertTrue(page().bolted);
        assertEquals(0, page()._starcount);
        assertEquals(true, page()._store.GetValue("bolted"));
        assertNull(find("Bolted"));
        assertNull(find("Unlock Now!"));
    }
}
