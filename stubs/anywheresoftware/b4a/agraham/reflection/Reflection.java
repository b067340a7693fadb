// Stand-in for agraham's Reflection library: fields, methods and constructors by name, and a touch listener.
package anywheresoftware.b4a.agraham.reflection;

import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    /**
     * Only int, float and boolean map to primitive classes here. Any other name goes to
     * Class.forName, so "java.lang.long" or "java.lang.double" throws ClassNotFoundException.
     * agraham's Reflection also accepts the other primitive names.
     */
    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.float": return float.class;
            case "java.lang.boolean": return boolean.class;
            default: return Class.forName(name);
        }
    }

    private static Class<?>[] types(String[] names) throws ClassNotFoundException {
        Class<?>[] r = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++) r[i] = type(names[i]);
        return r;
    }

    public Object GetField(String field) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(field);
    }

    public Object CreateObject2(String className, Object[] args, String[] argTypes) throws Exception {
        return Class.forName(className).getConstructor(types(argTypes)).newInstance(args);
    }

    public Object RunMethod2(String method, String arg, String argType) throws Exception {
        Class<?> t = type(argType);
        Object a = t == int.class ? Integer.valueOf(arg) : t == float.class ? Float.valueOf(arg)
                : t == boolean.class ? Boolean.valueOf(arg) : arg;
        return RunMethod4(method, new Object[]{a}, new String[]{argType});
    }

    public Object RunMethod4(String method, Object[] args, String[] argTypes) throws Exception {
        Method m = Target.getClass().getMethod(method, types(argTypes));
        m.setAccessible(true);
        return m.invoke(Target, args);
    }

    /** Touches of the target view call sub(viewTag, action, x, y, motionEvent); its boolean says if consumed. */
    public void SetOnTouchListener(BA ba, String sub) {
        ((View) Target).setOnTouchListener((View v, MotionEvent e) -> {
            Object r = ba.raiseEvent(v, sub, v.getTag(), e.getAction(), e.getX(), e.getY(), e);
            return r instanceof Boolean && (Boolean) r;
        });
    }
}
