// Stand-in for the B4A runtime's BA: the event context of a module (subs by name, Wait For, senders).
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public final Context context;
    public Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public BA processBA;
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static final HashMap<String, BA> components = new HashMap<>();
    private static final ArrayList<Object[]> waiting = new ArrayList<>(); // {event, senderFilter, ResumableSub, BA}
    private Exception lastException;

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this(parent.context, eventsTarget, htSubs, className);
    }

    public BA(Context context, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = context;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        if (context != null) {
            applicationContext = context.getApplicationContext();
            anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
        }
        components.put(className, this);
    }

    public static BA componentBA(String className) { return components.get(className); }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().toLowerCase(), m);
    }

    public boolean subExists(String sub) {
        sub = sub.toLowerCase();
        return htSubs != null && htSubs.containsKey(sub.startsWith("_") ? sub : "_" + sub);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored here, so the event runs even while the activity is paused,
     * whereas the B4A runtime skips the event during a pause unless that flag is set.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        event = event.toLowerCase();
        if (resumeWaiting(this, sender, event, params)) return null;
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get("_" + event);
            if (m == null) {
                if (throwErrorIfMissing) throw new RuntimeException("Sub not found: " + event);
                return null;
            }
            Object old = senderHolder.get();
            senderHolder.set(sender);
            try {
                return m.invoke(eventsTarget, params);
            } finally {
                senderHolder.set(old);
            }
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Resumes the first Wait For on event (of raiser's module, if given) whose sender filter matches. */
    public static boolean resumeWaiting(BA raiser, Object sender, String event, Object[] params) {
        for (int i = 0; i < waiting.size(); i++) {
            Object[] w = waiting.get(i);
            if (w[0].equals(event) && (w[1] == null || w[1] == sender)
                    && (raiser == null || ((BA) w[3]).eventsTarget == raiser.eventsTarget)) {
                waiting.remove(i);
                Object old = senderHolder.get();
                senderHolder.set(sender);
                try {
                    ((ResumableSub) w[2]).resume((BA) w[3], params);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    senderHolder.set(old);
                }
                return true;
            }
        }
        return false;
    }

    /** Registers a Wait For: the next raise of event (from senderFilter, if not null) resumes rs. */
    public static void waitFor(String event, BA ba, ResumableSub rs, Object senderFilter) {
        waiting.add(new Object[]{event.toLowerCase(), senderFilter, rs, ba});
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void setLastException(Exception e) { lastException = e; }

    /**
     * This always returns false, whereas the B4A runtime returns true when the module runs in the
     * rapid debugger's shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public static boolean fastSubCompare(String s1, String s2) { return s1.equalsIgnoreCase(s2); }

    public static int switchObjectToInt(Object test, Object... values) {
        if (test instanceof Number) {
            double d = ((Number) test).doubleValue();
            for (int i = 0; i < values.length; i++)
                if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == d) return i;
        } else {
            for (int i = 0; i < values.length; i++)
                if (values[i] != null && values[i].equals(test)) return i;
        }
        return -1;
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o));
    }

    public static String ObjectToString(Object o) { return String.valueOf(o); }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static String NumberToString(double d) {
        long l = (long) d;
        return l == d ? Long.toString(l) : Double.toString(d);
    }


    @Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
