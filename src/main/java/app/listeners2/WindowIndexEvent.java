/*
 * Pairs an event time with a window index and, on invoke, passes both to the listener's H method;
 * the int is forwarded without any range check.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class WindowIndexEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;

    public WindowIndexEvent(AnalyticsListener.EventTime eventTime, int windowIndex) {
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int i = this.windowIndex;
        ((AnalyticsListener) obj).H(eventTime, i);
    }
}
