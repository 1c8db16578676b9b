/*
 * Holds an event time and a track and, on invoke, reports the track to an AnalyticsListener twice:
 * first through y, then through C with the constant 2.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import q3.e_2;

public final class TrackSelectionChangedEvent implements a5.o_2.a_2 {
    public final AnalyticsListener.EventTime eventTime;
    public final e_2 track;

    public TrackSelectionChangedEvent(AnalyticsListener.EventTime eventTime, e_2 track) {
        this.eventTime = eventTime;
        this.track = track;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        e_2 track = this.track;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.y(eventTime, track);
        analyticsListener.C(eventTime, 2, track);
    }
}
