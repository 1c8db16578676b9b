// Stand-in for ExoPlayer's MediaCodecUtil: the scoring function over codec infos (f_2) and its query error.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    public interface f_2<T> {
        int d(T item);
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
