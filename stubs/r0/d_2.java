// Stand-in for the image loader's animation factory type under its obfuscated name.
package r0;

public interface d_2 {
    /** Whether the image fades in when it is set. */
    boolean animates();
}
