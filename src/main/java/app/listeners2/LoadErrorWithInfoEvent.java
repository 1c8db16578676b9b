/*
 * Captures an event time, load info, media load data, an IOException and a flag. On invoke it
 * passes all five unchanged, in constructor order, to the listener's g0 method. The fields are
 * final and public, so the values are fixed at construction, and repeated invocations deliver
 * identical arguments.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.io.IOException;

public final class LoadErrorWithInfoEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    public final k4.i_2 loadEventInfo;
    public final k4.l_2 mediaLoadData;
    public final IOException exception;
    public final boolean wasCanceled;

    public LoadErrorWithInfoEvent(AnalyticsListener.EventTime eventTime, k4.i_2 loadEventInfo, k4.l_2 mediaLoadData, IOException exception, boolean wasCanceled) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.exception = exception;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        k4.i_2 loadEventInfo = this.loadEventInfo;
        k4.l_2 mediaLoadData = this.mediaLoadData;
        IOException iOException = this.exception;
        boolean z = this.wasCanceled;
        ((AnalyticsListener) obj).g0(eventTime, loadEventInfo, mediaLoadData, iOException, z);
    }
}
