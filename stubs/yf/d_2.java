// Stand-in for the Matomo SDK's Tracker under its obfuscated name: the Matomo server can't be reached here, so each
// tracked call (with the tracker's default parameters filled in) goes to its dispatcher, which tests can read.
// f = dispatcher, i = default TrackMe, a() = tracker preferences, d(trackMe) = track.
package yf;

import android.content.SharedPreferences;

public class d_2 {
    public final a_2 matomo;
    public final e_2 config;
    public final zf.a_2 f = new zf.a_2();
    public final c i = new c();

    public d_2(a_2 matomo, e_2 config) {
        this.matomo = matomo;
        this.config = config;
    }

    public SharedPreferences a() {
        return matomo.trackerPreferences(config.trackerName);
    }

    public d_2 d(c trackMe) {
        c call = new c(trackMe);
        for (java.util.Map.Entry<String, String> e : i.values.entrySet()) {
            if (!call.values.containsKey(e.getKey())) {
                call.values.put(e.getKey(), e.getValue());
            }
        }
        // Adds only defaults and idsite; Matomo's Tracker adds visit parameters too.
        call.values.put("idsite", Integer.toString(config.siteId));
        f.submit(call);
        return this;
    }
}
