// Stand-in for the image loader's no-animation factory under its obfuscated name: b sets the image at once.
package r0;

public final class e_2 implements d_2 {
    public static final e_2 b = new e_2();

    private e_2() {
    }

    @Override
    public boolean animates() {
        return false;
    }
}
