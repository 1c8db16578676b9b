// Stand-in for ExoPlayer's constants holder under its obfuscated name (H = the index used for an unset value).
package com.google.android.exoplayer2;

public final class i_2 {
    public static final int H = -1;
}
