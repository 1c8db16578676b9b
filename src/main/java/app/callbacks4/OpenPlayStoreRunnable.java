/*
 * Opens the app's store listing in the context of the scan activity that owns the version
 * callback. It is the action attached to the forced-update warning.
 */
package app.callbacks4;

import com.belrito.base.activity.ScanActivity;

import analytics.AppUtils;

public final class OpenPlayStoreRunnable implements Runnable {
    public final ScanActivity.ScanVersionCallback activity;

    @Override
    public final void run() {
        AppUtils.openUrl(this.activity.this$0.getActivityContext(), "https://play.google.com/store/apps/details?id=com.example.previewapp");
    }

    public OpenPlayStoreRunnable(ScanActivity.ScanVersionCallback scanVersionCallback, String str) {
        this.activity = scanVersionCallback;
    }
}
