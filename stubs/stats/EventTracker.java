// Stand-in for the Matomo SDK's Tracker (readable names): the Matomo server can't be reached here,
// so tracked calls are kept in a list that tests can read.
package stats;

import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventTracker {
    /** The SDK object that owns the tracker's preferences. */
    public static class Sdk {
        public final SharedPreferences preferences;

        public Sdk(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public final Sdk sdk;
    public final List<TrackEvent> tracked = new CopyOnWriteArrayList<>();

    public EventTracker(Sdk sdk) {
        this.sdk = sdk;
    }

    public EventTracker track(TrackEvent event) {
        tracked.add(event);
        return this;
    }
}
