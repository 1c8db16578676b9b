// Stand-in for the Facebook SDK's CrashShieldHandler under its obfuscated name: a registry of the objects
// (classes) marked as crashing, so their code is skipped afterwards.
package l2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashingObjects = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private a_2() {
    }

    /** handleThrowable(e, o): marks o as crashing. */
    public static void a(Throwable e, Object o) {
        if (o != null) {
            crashingObjects.add(o);
        }
    }

    /** isObjectCrashing(o) */
    public static boolean b(Object o) {
        return crashingObjects.contains(o);
    }
}
