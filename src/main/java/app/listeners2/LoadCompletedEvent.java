/*
 * Holds an event time, a media id and two timestamps. invoke casts its argument to
 * AnalyticsListener and calls z, x and then i with the constant 1, all with the same stored
 * values.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class LoadCompletedEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    public final String mediaId;
    public final long startTime;
    public final long endTime;

    public LoadCompletedEvent(AnalyticsListener.EventTime eventTime, String mediaId, long startTime, long endTime) {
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
        analyticsListener.z(eventTime, str, startTime);
        // endTime is passed ahead of startTime here, so reordering these arguments would change
        // what x receives.
        analyticsListener.x(eventTime, str, endTime, startTime);
        analyticsListener.i(eventTime, 1, str, startTime);
    }
}
