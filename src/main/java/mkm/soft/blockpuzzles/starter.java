package mkm.soft.blockpuzzles;

/**
 * The B4A starter service. The game keeps no process-wide state in it.
 */
public class starter extends android.app.Service {
/**
 * Never bound, only started; onBind returns null.
 */
public static Class<?> getObject() {
return starter.class;
}
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
return null;
}
}
