// Stand-in for a UXCam internal under its obfuscated name: the screen-recording switch for an activity. Nothing is
// recorded here; the last state set for each activity is kept.
package com.uxcam.internals;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public final class hr {
    public static final Map<Activity, Boolean> recording = new WeakHashMap<>();

    public static synchronized void a(Activity activity, boolean enabled) {
        recording.put(activity, enabled);
    }
}
