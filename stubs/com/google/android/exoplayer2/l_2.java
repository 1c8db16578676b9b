// Stand-in for ExoPlayer's Format under its obfuscated name, with its bundle Creator (N).
package com.google.android.exoplayer2;

import android.os.Bundle;

public final class l_2 implements f_2 {
    public static final f_2.a_2<l_2> N = bundle -> new l_2(bundle.getString(Integer.toString(0, 36)),
            bundle.getString(Integer.toString(12, 36)));

    public final String id;
    public final String sampleMimeType;

    public l_2(String id, String sampleMimeType) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
    }
}
