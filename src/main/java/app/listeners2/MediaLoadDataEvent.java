/*
 * Pairs an event time with media load data and forwards both to the listener's G method on invoke.
 * The final fields make repeated invocations deliver identical arguments.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class MediaLoadDataEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    public final k4.l_2 mediaLoadData;

    public MediaLoadDataEvent(AnalyticsListener.EventTime eventTime, k4.l_2 mediaLoadData) {
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        k4.l_2 mediaLoadData = this.mediaLoadData;
        ((AnalyticsListener) obj).G(eventTime, mediaLoadData);
    }
}
