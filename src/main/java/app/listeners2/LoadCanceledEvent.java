/*
 * Holds an event time, a media id and two timestamps. On invoke it replays them to an
 * AnalyticsListener through three calls in fixed order: c0, then Y, then i with the constant 2.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class LoadCanceledEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    public final String mediaId;
    public final long startTime;
    public final long endTime;

    public LoadCanceledEvent(AnalyticsListener.EventTime eventTime, String mediaId, long startTime, long endTime) {
        this.eventTime = eventTime;
        this.mediaId = mediaId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        String str = this.mediaId;
        long startTime = this.startTime;
        long endTime = this.endTime;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.c0(eventTime, str, startTime);
        // Y receives endTime before startTime, the reverse of the order the constructor takes
        // them.
        analyticsListener.Y(eventTime, str, endTime, startTime);
        analyticsListener.i(eventTime, 2, str, startTime);
    }
}
