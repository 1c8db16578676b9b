// Stand-in for ExoPlayer's AnalyticsListener under the member names the callers use: every callback does nothing
// unless overridden.
package com.google.android.exoplayer2.analytics;

import java.io.IOException;

public interface AnalyticsListener {
    /** The playback time an event refers to. */
    final class EventTime {
        /**
         * This is the only field here, whereas ExoPlayer's EventTime also carries the timeline,
         * window index, media period and playback positions.
         */
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void C(EventTime eventTime, int trackType, q3.e_2 counters) {}
    default void D(EventTime eventTime) {}
    default void G(EventTime eventTime, k4.l_2 mediaLoadData) {}
    default void H(EventTime eventTime, int windowIndex) {}
    default void R(EventTime eventTime, Exception error) {}
    default void U(EventTime eventTime, Exception error) {}
    default void W(EventTime eventTime, String decoderName) {}
    default void Y(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {}
    default void c0(EventTime eventTime, String decoderName, long initializationDurationMs) {}
    default void d(EventTime eventTime, String decoderName) {}
    default void d0(EventTime eventTime) {}
    default void g0(EventTime eventTime, k4.i_2 loadEventInfo, k4.l_2 mediaLoadData, IOException error, boolean wasCanceled) {}
    default void h(EventTime eventTime) {}
    default void h0(EventTime eventTime, k4.i_2 loadEventInfo, k4.l_2 mediaLoadData) {}
    default void i(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {}
    default void j0(EventTime eventTime, Object mediaPeriodId, long timeMs) {}
    default void m(EventTime eventTime, Exception error) {}
    default void o(EventTime eventTime) {}
    default void p(EventTime eventTime, k4.i_2 loadEventInfo, k4.l_2 mediaLoadData) {}
    default void u(EventTime eventTime, q3.e_2 counters) {}
    default void w(EventTime eventTime, com.google.android.exoplayer2.b0_2 tracksInfo) {}
    default void x(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {}
    default void y(EventTime eventTime, q3.e_2 counters) {}
    default void z(EventTime eventTime, String decoderName, long initializationDurationMs) {}
}
