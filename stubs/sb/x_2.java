// Stand-in for kotlin.jvm.internal.Intrinsics under its obfuscated name.
package sb;

import java.util.Objects;

public final class x_2 {
    private x_2() {
    }

    /** areEqual(first, second) */
    public static boolean q(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
