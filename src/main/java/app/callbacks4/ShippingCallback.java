/*
 * Completion callback for two shipping flows chosen by kind, with both context objects stored as
 * Object and cast when the result arrives. Kind 0 pairs the choose-address screen with an address
 * string: success reports the address, failure hands the results to BackgroundTask kind 2 on the
 * UI thread. Any other kind pairs the shipping fragment with a user model and forwards everything
 * to EventRunnable on its activity's UI thread.
 */
package app.callbacks4;

import android.app.Activity;
import app.events.BackgroundTask;
import app.callbacks.EventRunnable;
import app.shopify.ResultCallback;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import models.UserModel;

public final class ShippingCallback implements ResultCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public ShippingCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // app.shopify.ResultCallback
    public final void onComplete(boolean success, Object[] results) {
        switch (this.kind) {
            case 0:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.first;
                String address = (String) this.second;
                if (success) {
                    // The success path calls onAddressUpdated directly on whatever thread
                    // delivered the result, unlike the failure path.
                    commonChooseAdressActivity.onAddressUpdated(address);
                    return;
                } else {
                    commonChooseAdressActivity.runOnUiThread(new BackgroundTask(commonChooseAdressActivity, results, 2));
                    return;
                }
            default:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.first;
                UserModel userModel = (UserModel) this.second;
                // getActivity() is null once the fragment is detached, so a result that arrives
                // after that is dropped.
                Activity activity = commonShippingFragment.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new EventRunnable(commonShippingFragment, success, userModel, results));
                return;
        }
    }
}
