/*
 * Packs an event time with load info and media load data and, on invoke, forwards the three to the
 * listener's p method in constructor order. Nothing is computed or validated, so null fields pass
 * straight through.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class LoadStartedWithInfoEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    public final k4.i_2 loadEventInfo;
    public final k4.l_2 mediaLoadData;

    public LoadStartedWithInfoEvent(AnalyticsListener.EventTime eventTime, k4.i_2 loadEventInfo, k4.l_2 mediaLoadData) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        k4.i_2 loadEventInfo = this.loadEventInfo;
        k4.l_2 mediaLoadData = this.mediaLoadData;
        ((AnalyticsListener) obj).p(eventTime, loadEventInfo, mediaLoadData);
    }
}
