/*
 * Service that, on each start command, builds a BA for itself and posts a single notification that
 * opens main when tapped. It then stops itself by start id and does not ask to be restarted.
 */
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Scheduled by the main page when the game is paused with notifications on; it posts one
 * notification that invites the player back.
 */
public class reminder extends android.app.Service {
private static HashMap<String, Method> htSubs;
public BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.NotificationWrapper _n = null;
public static Class<?> getObject() {
return reminder.class;
}
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
return null;
}
@Override
public int onStartCommand(android.content.Intent intent, int flags, int startId) {
processBA = new BA(this, this, htSubs, "mkm.soft.blockpuzzles.reminder");
try {
_service_start(intent);
} catch (Exception e) {
throw new RuntimeException(e);
}
stopSelf(startId);
return START_NOT_STICKY;
}
public String  _service_start(android.content.Intent _startingintent) throws Exception{
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize2((int) (3));
_n.setIcon("icon");
// Auto-cancel removes the notification once it is tapped.
_n.setAutoCancel(__c.True);
_n.SetInfo(processBA,"Puzzles","New puzzles are waiting for you!",(Object)(main.getObject()));
// The fixed id 1 makes a new reminder replace one still shown rather than adding a second.
_n.Notify((int) (1));
return "";
}
}
