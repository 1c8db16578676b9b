/*
 * A runnable whose kind selects both its target and its action. Kind 0 makes the review list
 * screen's reviews layout visible. Any other kind shows a "please fill" warning from a shipping
 * fragment, with an OK button tied to an ActionRunnable of kind 4 on that fragment.
 */
package app.callbacks4;

import android.view.View;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import analytics.DialogHelper;
import com.belrito.R;

public final class ShippingAlertRunnable implements Runnable {
    public final Object target;

    public ShippingAlertRunnable(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: {
            ((CommonReviewListActivity)this.target).reviewsLayout.setVisibility(View.VISIBLE);
            return;
        }
        default: {
            CommonShippingFragment fragment = (CommonShippingFragment)this.target;
            new DialogHelper(fragment.getHostContext())
                    .showWarningDialog(fragment.getResources().getString(R.string.application_alert_message_please_fill),
                    fragment.getString(R.string.button_title_ok).toUpperCase(), new ActionRunnable(fragment, 4), false);
            return;
        }
        }
    }
}
