/*
 * Covers store purchases answered unpaid or paid through BillingClientWrapper's test switch. It
 * also covers the rewarded "watch" buttons behind Free Features and the banner following the
 * activity's lifecycle. The watch buttons are found by event name and integer tag, then clicked.
 * After each test, the After method turns paid answers off and clears the reported calls, so no
 * test sees another's state.
 */
package mkm.soft.blockpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import com.google.android.gms.ads.BannerManager;
import com.google.android.gms.internal.ads.zzbus;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The store, free features by rewarded video, and the banner with its lifecycle. */
public class StoreAdsTest extends GameTestBase {
    @After
    public void reset() {
        BillingClientWrapper.setTestAnswerPaid(false);
        zzbus.zza(activity).reported.clear();
    }

    private BannerManager banner() {
        // The BannerManager held by the page's banner view, whose load, pause and destroy state
        // the tests read.
        return page()._banner.zza;
    }

    @Test
    public void storeBuysAnswerUnpaidAndGrantNothing() throws Exception {
        tap("Store");
        for (int i = 0; i < 4; i++) tap("buy" + i);
        // Unpaid answers leave the three starting hints and write neither "hints" nor "noads" to
        // the store.
        assertEquals(3, page()._hintscount);
        assertFalse(page()._noads || page()._store.HasKey("hints") || page()._store.HasKey("noads"));
        assertTrue(banner().isLoaded());
    }

    @Test
    public void paidPurchasesGrantHintsAndRemoveAdsForGood() throws Exception {
        BillingClientWrapper.setTestAnswerPaid(true);
        tap("Store");
        tap("buy0");
        // A paid buy0 adds 15 hints to the starting 3, giving 18, which is saved.
        assertEquals(18, page()._hintscount);
        assertEquals(18, page()._store.GetValue("hints"));
        tap("buy3");
        // Paid buy3 destroys the banner and hides it, and after the restart the saved noads flag
        // keeps it unloaded and gone.
        assertTrue(banner().isDestroyed());
        assertEquals(View.GONE, page()._banner.getVisibility());
        // the activity still passes pause and destroy to the destroyed banner: reported, not thrown
        controller.pause().stop().destroy();
        assertEquals(List.of("BaseAdView.pause", "BaseAdView.destroy"), zzbus.zza(activity).reported);
        start();
        assertTrue(page()._noads);
        assertFalse(banner().isLoaded());
        assertEquals(View.GONE, page()._banner.getVisibility());
    }

    @Test
    public void bannerFollowsTheActivity() {
        assertTrue(banner().isLoaded() && !banner().isPaused());
        controller.pause();
        assertTrue(banner().isPaused());
        controller.resume();
        assertFalse(banner().isPaused());
        controller.pause().stop().destroy();
        assertTrue(banner().isDestroyed());
        // A normal lifecycle reports nothing, unlike the destroyed banner in the paid test.
        assertTrue(zzbus.zza(activity).reported.isEmpty());
    }

    private void watch(int tag) throws Exception {
        Thread.sleep(600);
        // Sleeps 600 ms, then clicks the visible watch button with the given tag.
        findTagged(activity.getWindow().getDecorView(), tag).performClick();
        settle();
    }

    private static View findTagged(View v, int tag) {
        // Depth first, the first shown view with event name "watch" and an Integer tag equal to
        // tag wins, and null is returned when none matches. isShown skips buttons in hidden
        // dialogs.
        if ("watch".equals(ViewWrapper.eventName(v)) && Integer.valueOf(tag).equals(v.getTag()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findTagged(((ViewGroup) v).getChildAt(i), tag);
                if (f != null) return f;
            }
        return null;
    }

    /** Free Features from the board: Bolted rebuilds the open level once, Rotated lets a tap turn a piece. */
    @Test
    public void boltedAndRotatedVideosReachTheOpenLevel() throws Exception {
        tap("Hex");
        tap("Package");
        tap("Level");
        // The level starts with no -1 board cells, and watching video 0 rebuilds it with some, as
        // new piece objects.
        assertFalse(Arrays.stream(page()._board_mask).anyMatch(v -> v == -1));
        Object piece = page()._pieces.Get(0);
        tap("Free");
        watch(0);
        assertTrue(page()._boltedunlocked);
        assertTrue(Arrays.stream(page()._board_mask).anyMatch(v -> v == -1));
        Object rebuilt = page()._pieces.Get(0);
        assertNotSame(piece, rebuilt);
        tap("Free");
        watch(0);
        // A second Bolted video only shows a toast and leaves the same piece objects in place.
        assertEquals("Bolted mode is already unlocked", ShadowToast.getTextOfLatestToast());
        assertSame(rebuilt, page()._pieces.Get(0));
        watch(1);
        puzzle pz = (puzzle) rebuilt;
        int[] mask = pz._piece_mask.clone(), p = inside(pz);
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        // After video 1, a tap that starts and ends at the same point on a piece turns it.
        assertFalse(Arrays.equals(mask, pz._piece_mask));
    }

    /** Where four rows would not fit, the three video buttons shrink to fit the dialog, one below the other. */
    @Test
    public void videoButtonsFitTheDialog() throws Exception {
        tap("Free");
        View last = null;
        for (int tag = 0; tag < 3; tag++) {
            View v = findTagged(activity.getWindow().getDecorView(), tag);
            // Each button's top must be at or below the previous button's bottom, and the last one
            // must end inside its parent.
            if (last != null) assertTrue(v.getTop() >= last.getBottom());
            last = v;
        }
        assertTrue(last.getBottom() <= ((View) last.getParent()).getHeight());
    }

    @Test
    public void rotationAndStarsVideos() throws Exception {
        tap("Free");
        watch(1);
        assertTrue(page()._allowrotate);
        tap("Free");
        watch(1);
        // Video 1 unlocks rotation once, and a repeat only shows a toast. Video 2 adds 20 stars to
        // a fresh count, saved under "stars".
        assertEquals("Rotated mode is already unlocked", ShadowToast.getTextOfLatestToast());
        watch(2);
        assertEquals(20, page()._starcount);
        assertEquals(20, page()._store.GetValue("stars"));
    }
}
