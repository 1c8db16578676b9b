/*
 * Click listener that opens the scan activity's "message" section through
 * ScanActivity.openSection, using the activity passed at construction.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.ScanActivity;

public class MessageClickListener implements View.OnClickListener {

    public final ScanActivity activity;

    public MessageClickListener(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override
    public void onClick(View v) {
        ScanActivity.openSection(activity, "message");
    }
}
