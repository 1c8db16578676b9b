/*
 * Wraps the Firebase side of the shared AnalyticsManager. Each getInstance call builds a new
 * wrapper around the manager's current Firebase Analytics object, and createItemBundle passes
 * straight through to the manager's bundle builder.
 */
package common;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsManager;

/** The Firebase side of AnalyticsManager: its Firebase Analytics and item bundles. */
public final class FirebaseAnalyticsHelper {
    /**
     * Captured at construction, so the wrapper does not see a later reassignment of the manager's
     * field.
     */
    public final FirebaseAnalytics firebaseAnalytics;

    private FirebaseAnalyticsHelper(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public static FirebaseAnalyticsHelper getInstance() {
        return new FirebaseAnalyticsHelper(AnalyticsManager.getInstance().firebase);
    }

    public Bundle createItemBundle(String itemId, String itemName, int quantity, Double price) {
        return AnalyticsManager.getInstance().createItemBundle(itemId, itemName, quantity, price);
    }
}
