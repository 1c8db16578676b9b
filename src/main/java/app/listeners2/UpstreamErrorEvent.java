/*
 * Bundles an event time and an exception, fixed at construction, and passes both unchanged to the
 * listener's m method whenever invoke is called.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class UpstreamErrorEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;

    public UpstreamErrorEvent(AnalyticsListener.EventTime eventTime, Exception exception) {
        this.eventTime = eventTime;
        this.exception = exception;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        Exception exception = this.exception;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.m(eventTime, exception);
    }
}
