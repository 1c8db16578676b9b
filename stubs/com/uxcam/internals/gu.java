// Stand-in for a UXCam internal under its obfuscated name: the hint callback (ab_2), and adding a hint to a list.
package com.uxcam.internals;

import java.util.List;

public final class gu {
    /** Told a context hint. */
    public interface ab_2 {
        void a(String contextHint);
    }

    @SuppressWarnings("unchecked")
    public static void a(List list, String contextHint) {
        list.add(contextHint);
    }
}
