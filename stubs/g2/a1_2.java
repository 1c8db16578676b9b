// Stand-in for the Facebook SDK's Validate under its obfuscated name.
package g2;

public final class a1_2 {
    private a1_2() {
    }

    /** notNull(arg, name) */
    public static void f(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
