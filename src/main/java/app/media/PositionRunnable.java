/*
 * Carries one audio underrun report (buffer size, buffer length in ms and elapsed ms) and passes
 * it to the dispatcher's listener when run.
 */
package app.media;

import mediautil.Util;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class PositionRunnable implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedMs;

    public PositionRunnable(AudioRendererEventListener.EventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedMs) {
        this.dispatcher = dispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedMs = elapsedMs;
    }

    /**
     * Passes the values in the same order the constructor took them, with no conversion.
     */
    @Override
    public final void run() {
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        int bufferSize = this.bufferSize;
        long bufferSizeMs = this.bufferSizeMs;
        long elapsedMs = this.elapsedMs;
        AudioRendererEventListener listener = eventDispatcher.listener;
        int i = Util.SDK_INT;
        listener.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedMs);
    }
}
