package app.callbacks3;

import android.content.Intent;
import android.net.Uri;

import analytics.DialogHelper;

/** Opens the dialer with the quick action's phone number (the callers use kind 4). */
public final class PhoneDialRunnable implements Runnable {
    public final DialogHelper helper;
    public final String phone;
    public final int kind;

    public PhoneDialRunnable(DialogHelper helper, String phone, int kind) {
        this.helper = helper;
        this.phone = phone;
        this.kind = kind;
    }

    @Override
    public void run() {
        // ACTION_DIAL only fills in the dialer, so no call is placed. 123 gives tel:123.
        helper.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
