/*
 * Stores an event time, an untyped mediaPeriodId and a timestamp, and on invoke hands all three to
 * the listener's j0 method in that order.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class LoadStartedEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Typed Object, so any value is accepted at construction; nothing here checks its type.
     */
    public final Object mediaPeriodId;
    public final long startTime;

    public LoadStartedEvent(AnalyticsListener.EventTime eventTime, Object mediaPeriodId, long startTime) {
        this.eventTime = eventTime;
        this.mediaPeriodId = mediaPeriodId;
        this.startTime = startTime;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        Object mediaPeriodId = this.mediaPeriodId;
        long j = this.startTime;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.j0(eventTime, mediaPeriodId, j);
    }
}
