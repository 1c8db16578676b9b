/*
 * Holds an event time and a track. invoke calls the listener's u and then C with the constant 1,
 * giving both calls the same eventTime and track.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import q3.e_2;

public final class TrackSelectionEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    public final e_2 track;

    public TrackSelectionEvent(AnalyticsListener.EventTime eventTime, e_2 track) {
        this.eventTime = eventTime;
        this.track = track;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        e_2 track = this.track;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.u(eventTime, track);
        analyticsListener.C(eventTime, 1, track);
    }
}
