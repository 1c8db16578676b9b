// Stand-in for ExoPlayer's PlaybackException.
package com.google.android.exoplayer2;

/**
 * Carries no error code, unlike ExoPlayer's, whose constructor also takes one.
 */
public class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
