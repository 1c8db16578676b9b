/*
 * Finishes creating a shipping address. On success it tracks the creation twice, by user id and by
 * the new address, and clears the origin. If no address is set yet, results[0] becomes the
 * application-wide address and "shipping" is posted on the default EventBus; otherwise the
 * checkout's shipping address is updated through CheckoutService. Failure queues a
 * PageTitleRunnable of kind 2.
 */
package app.callbacks;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Objects;

import analytics.AnalyticsTracker;
import app.shopify.CheckoutService;
import app.listeners.FontHelper;
import graph.GraphNode;
import models.UserModel;
import pagetasks.PageTitleRunnable;

public final class ShippingLoginRunnable implements Runnable {
    public final Object[] args;
    public final CommonShippingFragment fragment;
    public final UserModel listener;
    public final boolean success;

    public ShippingLoginRunnable(CommonShippingFragment commonShippingFragment, boolean success, UserModel userModel, Object[] args) {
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
        Objects.requireNonNull(commonShippingFragment);
        if (saved) {
            // A null or empty user id is tracked as "".
            String identifier = !TextUtils.isEmpty(userModel.getId()) ? userModel.getId() : "";
            AnalyticsTracker.getInstance().trackAddressCreated(identifier);
            AnalyticsTracker.getInstance().trackAddressCreatedEvent((GraphNode.Address) results[0]);
            commonShippingFragment.parentActivity.origin = "";
            BelritoApplication belritoApplication = BelritoApplication.instance;
            // For the first address, it becomes the current one directly and no checkout update is
            // made.
            if (belritoApplication.shippingAddress == null) {
                belritoApplication.shippingAddress = (GraphNode.Address) results[0];
                // FontHelper.send gets the "shipping" key and the default EventBus; the return
                // skips the checkout update below.
                FontHelper.send("shipping", EventBus.getDefault());
                return;
            }
            // A ShippingAddressCallback of kind 1 receives the fragment and results to continue
            // once the update answers.
            CheckoutService.updateShippingAddress((GraphNode.Address) results[0], new ShippingAddressCallback(commonShippingFragment, results, 1));
        } else if (commonShippingFragment.getActivity() != null) {
            // On failure, the results are handed on only while the fragment is attached.
            commonShippingFragment.getActivity().runOnUiThread(new PageTitleRunnable(commonShippingFragment, results, 2));
        }
    }
}
