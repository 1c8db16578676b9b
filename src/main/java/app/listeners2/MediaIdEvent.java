/*
 * Pairs an event time with a media id string and, when invoked with an AnalyticsListener, calls
 * its W method once with both. A null id is passed on as is.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class MediaIdEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    public final String mediaId;

    public MediaIdEvent(AnalyticsListener.EventTime eventTime, String mediaId) {
        this.eventTime = eventTime;
        this.mediaId = mediaId;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        String str = this.mediaId;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.W(eventTime, str);
    }
}
