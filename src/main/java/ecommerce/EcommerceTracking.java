package ecommerce;

import android.util.Log;

import java.util.HashMap;

import ecommerceapi.EcommerceTracker;

/** Entry point of the dashboard analytics: one shared tracker for the whole app. */
public final class EcommerceTracking {
    /**
     * Made with the class; getTracker, getInstance and both client getters return this same
     * object.
     */
    private static final EcommerceTracker TRACKER = new EcommerceTracker();

    public static EcommerceTracker getTracker() {
        return TRACKER;
    }

    public static EcommerceTracker.Client getSender() {
        return TRACKER.client;
    }

    public static EcommerceTracker getInstance() {
        return TRACKER;
    }

    /** Events sent from now on are the given user's. */
    public static void identify(String userId) {
        // userId is volatile, so a user set on one thread is seen by events sent from another.
        TRACKER.userId = userId;
    }

    public static EcommerceTracker.Client getPageTracker() {
        return TRACKER.client;
    }

    /** Writes a push-notification event's parameters to the log before it is sent. */
    public static void logPushNotification(HashMap params) {
        // Only writes a debug log line; nothing is sent from here.
        Log.d("EcommerceTracking", "push notification " + params);
    }
}
