// Stand-in for a UXCam internal under its obfuscated name: the callback told a captured screen bitmap (aa_2).
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class dq {
    public interface aa_2 {
        void a(Bitmap bitmap);
    }
}
