/*
 * Checks the settings dialog's toggles, the Privacy button's three outcomes, and that toggles and
 * star spending are restored after the activity is destroyed and started again. Alarms, started
 * activities and toasts are read through Robolectric shadows.
 */
package mkm.soft.blockpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The settings dialog, and settings and progress kept over a restart. */
public class SettingsTest extends GameTestBase {
    @Test
    public void notiToggleCancelsTheReminder() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // A pause schedules the reminder, which shows that there is an alarm for the toggle to
        // cancel.
        controller.pause();
        assertNotNull(alarms.getNextScheduledAlarm());
        controller.resume();
        tap("Settings");
        // Turning notifications off cancels the scheduled alarm at once, saves false, and keeps
        // later pauses from scheduling a new one.
        tap("Noti ON");
        assertNotNull(find("Noti OFF"));
        assertFalse(page()._noti_on);
        assertEquals(false, page()._store.GetValue("shownotif"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        tap("ExitPopUp");
        assertFalse(page()._popup._isshowing());
        controller.pause();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void privacyOpensPolicyOrConsentForm() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        tap("Settings");
        tap("Privacy");
        // With no browser installed, Privacy only shows a toast and starts nothing.
        assertEquals("No web browser available!", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());
        // When consent is needed, the consent form is shown instead of the policy page.
        page().adsHelper.setNeedsConsent(true);
        tap("Privacy");
        assertEquals(1, page().adsHelper.formsShown);
        assertNull(app.getNextStartedActivity());
        page().adsHelper.setNeedsConsent(false);
        // Once an https viewer is installed, Privacy starts an ACTION_VIEW intent for an https
        // address.
        installViewer("https");
        tap("Privacy");
        Intent i = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https", i.getData().getScheme());
    }

    @Test
    public void settingsAndProgressSurviveRestart() throws Exception {
        tap("Settings");
        tap("Sfx ON");
        tap("Music ON");
        tap("Noti ON");
        tap("ExitPopUp");
        // 100 stars minus the 60-star price leaves the 40 checked after the restart.
        page()._starcount = 100;
        tap("Hex");
        tap("NextPage");
        tap("Package");
        tap("Unlock Now!");
        controller.pause().stop().destroy();
        start();
        assertFalse(page()._sfx_on);
        assertFalse(page()._bgm_on);
        assertFalse(page()._noti_on);
        // With music off, the player is not playing after the restart.
        assertFalse(page()._mp.IsPlaying());
        assertEquals(40, page()._starcount);
        tap("Settings");
        assertNotNull(find("Sfx OFF"));
        assertNotNull(find("Music OFF"));
        assertNotNull(find("Noti OFF"));
        tap("ExitPopUp");
        tap("Hex");
        assertNotNull(find("40"));
        tap("NextPage");
        assertNotNull(find("0/100"));
        assertNotNull(find("120"));
    }
}
