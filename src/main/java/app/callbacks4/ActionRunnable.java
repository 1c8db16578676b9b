/*
 * Runs one of five fixed UI actions, chosen by the type code given at construction, against a
 * target whose class must match that code, or run() throws ClassCastException. Instances are
 * posted as plain Runnables, for example as the retry action of the dialogs built in
 * LiveConfigErrorRunnable.
 */
package app.callbacks4;

import android.view.View;
import android.app.Activity;
import android.content.Intent;

import app.callbacks.FooterWebViewClient;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import tasks.RetryAction;

public final class ActionRunnable implements Runnable {

    private final int type;
    private final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Codes 0 to 3 each pick a case; any other value, negative ones included, falls to
        // default, which expects a CommonShippingFragment.
        switch (type) {
            case 0: {
                ((CustomizeProductDetailActivity) target).onBackPressed();
                break;
            }
            case 1: {
                ((RetryAction) target).respond("YES");
                break;
            }
            case 2: {
                Activity activity = (MessageScreenActivity) target;

                // An empty Intent with RESULT_OK tells the caller the message screen closed
                // normally; it is set before finish() so it is delivered.
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
                break;
            }
            case 3: {
                ((FooterWebViewClient) target).fragment.loadingView.setVisibility(View.GONE);
                break;
            }
            default: {
                CommonShippingFragment fragment = (CommonShippingFragment) target;
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                break;
            }
        }
    }
}
