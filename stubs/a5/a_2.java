// Stand-in for ExoPlayer's Assertions under its obfuscated name.
package a5;

public final class a_2 {
    /** checkState(expression) */
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
