/*
 * Carries one start time in ms and, when run, passes it to the dispatcher's listener as the moment
 * the audio position began advancing.
 */
package app.media;

import mediautil.Util;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class TimeRunnable implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final long startTimeMs;

    public TimeRunnable(AudioRendererEventListener.EventDispatcher dispatcher, long startTimeMs) {
        this.dispatcher = dispatcher;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public final void run() {
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        long startTimeMs = this.startTimeMs;
        AudioRendererEventListener listener = eventDispatcher.listener;
        int i = Util.SDK_INT;
        listener.onAudioPositionAdvancing(startTimeMs);
    }
}
