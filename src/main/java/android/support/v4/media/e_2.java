// A compiler-outlined helper (under the package name the callers use): a StringBuilder that starts with the text.
package android.support.v4.media;

public final class e_2 {
    /**
     * Returned open for more appends; b("id=") followed by append(5) holds "id=5".
     */
    public static StringBuilder b(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
