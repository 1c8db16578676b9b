/*
 * Finishes a shipping address edit started from the account screen. On success it tracks the edit,
 * sets the parent activity's origin to MY_ACCOUNT, stores results[0] as the address and goes back.
 * On failure it queues a MultiTaskRunnable of kind 2 with the results.
 */
package app.callbacks;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Objects;

import analytics.AnalyticsTracker;
import app.callbacks4.MultiTaskRunnable;
import graph.GraphNode;
import models.UserModel;

public final class ShippingAccountRunnable implements Runnable {
    public final Object[] args;
    public final CommonShippingFragment fragment;
    public final UserModel listener;
    public final boolean success;

    public ShippingAccountRunnable(CommonShippingFragment commonShippingFragment, boolean success, UserModel userModel, Object[] args) {
        this.fragment = commonShippingFragment;
        this.success = success;
        this.listener = userModel;
        this.args = args;
    }

    @Override
    public final void run() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        boolean saved = this.success;
        UserModel userModel = this.listener;
        Object[] results = this.args;
        // A null fragment throws NullPointerException before either branch runs.
        Objects.requireNonNull(commonShippingFragment);
        if (saved) {
            // A null or empty user id is tracked as "".
            String identifier = !TextUtils.isEmpty(userModel.getId()) ? userModel.getId() : "";
            AnalyticsTracker.getInstance().trackAddressEdited(identifier);
            commonShippingFragment.parentActivity.origin = "MY_ACCOUNT";
            // results[0] must be a GraphNode.Address. It is stored both application-wide and on
            // the fragment.
            commonShippingFragment.shippingAddress = BelritoApplication.instance.shippingAddress = (GraphNode.Address) results[0];
            if (commonShippingFragment.getActivity() != null) {
                commonShippingFragment.getActivity().onBackPressed();
            }
        } else if (commonShippingFragment.getActivity() != null) {
            // Errors are shown only while the fragment has an activity.
            commonShippingFragment.getActivity().runOnUiThread(new MultiTaskRunnable(commonShippingFragment, results, 2));
        }
    }
}
