// Stand-in for the Facebook SDK's crash shield as its Kotlin code calls it: an object (or class) whose code threw
// is marked, and its guarded code is skipped afterwards. Shares l2.a_2's registry.
package crashguard;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static boolean hasCrashed(Object o) {
        return l2.a_2.b(o);
    }

    public static boolean isDisabled(Object o) {
        return l2.a_2.b(o);
    }

    public static void report(Throwable e, Object o) {
        l2.a_2.a(e, o);
    }
}
