// Stand-in for the B4A Notification object: a notification posted on a channel through NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    private static final String CHANNEL = "channel_1";
    private Notification.Builder builder;

    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void Initialize2(int importance) {
        manager().createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", importance));
        builder = new Notification.Builder(BA.applicationContext, CHANNEL).setSmallIcon(android.R.drawable.star_on);
    }

    public void setIcon(String name) {
        Context c = BA.applicationContext;
        int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        builder.setSmallIcon(id != 0 ? id : android.R.drawable.star_on);
    }

    public void SetInfo(BA ba, String title, String body, Object activityClass) {
        builder.setContentTitle(title).setContentText(body);
        if (activityClass instanceof Class)
            builder.setContentIntent(PendingIntent.getActivity(ba.context, 0, new Intent(ba.context, (Class<?>) activityClass),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void setAutoCancel(boolean on) { builder.setAutoCancel(on); }

    public void Notify(int id) { manager().notify(id, builder.build()); }
}
