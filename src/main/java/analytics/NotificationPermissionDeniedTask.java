/*
 * Records a denied push permission: it sends 0 to the analytics tracker, runs the given follow-up
 * task, then stores false under notificationPermission in the app's shared preferences.
 */
package analytics;

import com.belrito.BelritoApplication;

public class NotificationPermissionDeniedTask implements Runnable {
    public final Runnable task;

    public NotificationPermissionDeniedTask(DialogHelper dialog, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        AnalyticsTracker.getInstance().trackPushPermission(0.0F);
        this.task.run();
        // commit writes synchronously, so the flag is saved before run returns.
        BelritoApplication.instance.sharedPreferences.edit().putBoolean("notificationPermission", false).commit();
    }
}
