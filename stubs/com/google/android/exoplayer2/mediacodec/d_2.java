// Stand-in for ExoPlayer's MediaCodecInfo under its obfuscated name: the codec's name and supported MIME type.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.l_2;

public final class d_2 {
    public final String name;
    public final String mimeType;

    public d_2(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    /** isFormatSupported(format) */
    public boolean e(l_2 format) throws MediaCodecUtil.DecoderQueryException {
        // Compares MIME types only; the library also checks codec profiles and sizes.
        return format.sampleMimeType == null || format.sampleMimeType.equals(mimeType);
    }
}
