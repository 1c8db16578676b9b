/*
 * Click handler for a phone quick action: it records the tap with its country code and number
 * through AnalyticsTracker, then schedules a PhoneDialRunnable for the same number.
 */
package analytics;

import android.view.View;

import app.callbacks3.PhoneDialRunnable;
import helpers.HandlerProvider;

public final class PhoneClick
implements View.OnClickListener {
    public final DialogHelper owner;
    public final Integer countryCode;
    public final String phone;

    public PhoneClick(DialogHelper owner, Integer countryCode, String phone) {
        this.owner = owner;
        this.countryCode = countryCode;
        this.phone = phone;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper dialogHelper = owner;
        Integer code = countryCode;
        String phoneNumber = phone;
        AnalyticsTracker.getInstance().trackQuickAction(code, "PHONE", phoneNumber);
        // The runnable is posted 500 ms later on the handler obtained for the dialog builder's
        // context, so it runs after this click returns.
        HandlerProvider.getHandler(dialogHelper.dialogBuilder.context).postDelayed(new PhoneDialRunnable(dialogHelper, phoneNumber, 4), 500L);
    }
}
