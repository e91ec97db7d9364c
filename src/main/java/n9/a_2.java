/*
 * Scans Throwable's public methods once, at class load, and keeps in a the first one that passes
 * the h_2.a checks against the name addSuppressed and a single Throwable parameter; a stays null
 * when no method matches.
 */
package n9;

import java.lang.reflect.Method;

import t9.h_2;

public abstract class a_2 {

    public static final Method a;

    static {
        Method addSuppressed = null;
        for (Method method : Throwable.class.getMethods()) {
            if (h_2.a(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 1 && h_2.a(parameterTypes[0], Throwable.class)) {
                    addSuppressed = method;
                    break;
                }
            }
        }

        a = addSuppressed;
    }
}
