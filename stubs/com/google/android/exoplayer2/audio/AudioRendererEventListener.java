// Stand-in for ExoPlayer's AudioRendererEventListener under the member names the callers use: every callback does
// nothing unless overridden; EventDispatcher holds the listener events are sent to.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    default void B(q3.e_2 counters) {}
    default void V(Exception audioSinkError) {}
    default void d0(q3.e_2 counters) {}
    default void onAudioDecoderReleased(String decoderName) {}
    default void onAudioInputFormatChanged(Format format) {}
    default void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation evaluation) {}
    default void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {}
    default void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {}
    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

    /** Sends events to the listener. */
    final class EventDispatcher {
        public final AudioRendererEventListener listener;

        public EventDispatcher(AudioRendererEventListener listener) {
            this.listener = listener;
        }
    }
}
