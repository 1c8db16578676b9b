/*
 * Click listener that opens the scan activity's "push_notification" section through
 * ScanActivity.openSection, using the activity passed at construction.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.ScanActivity;

public class PushNotificationClickListener implements View.OnClickListener {

    public final ScanActivity activity;

    public PushNotificationClickListener(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override
    public void onClick(View v) {
        ScanActivity.openSection(activity, "push_notification");
    }
}
