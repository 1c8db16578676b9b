package app.callbacks;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.listeners.FontHelper;
import app.shopify.ResultListener;
import graph.GraphNode;

/**
 * Told whether the checkout took a saved address, by kind: 1 (shipping page, payload = the address
 * save's results) keeps the saved address and goes on to the next step, or shows the error.
 */
public final class ShippingAddressCallback implements ResultListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ShippingAddressCallback(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        // Only kind 1 is handled. payload must then be an Object[] whose first element is an
        // Address.
        if (kind != 1) {
            return;
        }
        CommonShippingFragment fragment = (CommonShippingFragment) target;
        // A fragment with no activity has nowhere to post, so the result is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        if (success) {
            // Set on the calling thread, before the UI change is posted.
            BelritoApplication.instance.checkoutSession.setShippingAddress((GraphNode.Address) ((Object[]) payload)[0]);
            fragment.getActivity().runOnUiThread(() -> {
                fragment.continueButton.setEnabled(true);
                fragment.getCheckoutActivity().progressLayout.setVisibility(View.GONE);
            });
            // Sent right away, not from the posted step, so listeners may hear it before the
            // button is enabled again.
            FontHelper.dispatchEvent("shipping", EventBus.getDefault());
        } else {
            // On failure the continue button stays as it was, and only the error is shown.
            fragment.getActivity().runOnUiThread(() -> fragment.showError(results));
        }
    }
}
