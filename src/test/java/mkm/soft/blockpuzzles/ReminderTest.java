/*
 * Pausing the activity schedules an RTC_WAKEUP alarm at least a day ahead. Its PendingIntent
 * starts the reminder service. Running that service posts a single notification titled "Puzzles"
 * whose tap opens an activity. Robolectric's shadows of AlarmManager, PendingIntent and
 * NotificationManager expose what was scheduled and posted.
 */
package mkm.soft.blockpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

/** The reminder scheduled on pause and the notification it posts. */
public class ReminderTest extends GameTestBase {
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void pauseSchedulesReminderThatPostsNotification() {
        long now = System.currentTimeMillis();
        controller.pause();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        ShadowPendingIntent pi = shadowOf(alarm.operation);
        assertTrue(pi.isServiceIntent());
        Intent in = pi.getSavedIntent();
        assertEquals(reminder.class.getName(), in.getComponent().getClassName());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // 86,400,000 ms is 24 hours. now is read before pausing, so the bound holds for any
        // scheduling delay.
        assertTrue(alarm.triggerAtTime >= now + 86_400_000L);

        // The service is started directly instead of firing the alarm, with flags 0 and startId 1.
        // The posted notification is then looked up under id 1.
        Robolectric.buildService(reminder.class).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Puzzles", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(n.contentIntent != null && shadowOf(n.contentIntent).isActivityIntent());
    }
}
