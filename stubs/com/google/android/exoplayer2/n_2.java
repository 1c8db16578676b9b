// Stand-in for ExoPlayer's HeartRating under its obfuscated name: rated or not, and whether it is a heart.
package com.google.android.exoplayer2;

public final class n_2 implements f_2 {
    public final boolean rated;
    public final boolean isHeart;

    public n_2() {
        this.rated = false;
        this.isHeart = false;
    }

    public n_2(boolean isHeart) {
        this.rated = true;
        this.isHeart = isHeart;
    }

    /** keyForField(field) */
    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
