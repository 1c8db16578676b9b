/*
 * Moves a ResultListener callback onto the UI thread, choosing by kind whether the loyalty
 * fragment or the product detail activity handles the success flag and results.
 */
package app.loyalty.fragments;

import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.shopify.ResultListener;

import productdetail.ProductDetailRunnable;

import app.callbacks4.AddressRunnable;

// kind 0: target is a LoyaltyLionFragment; any other kind: target is a Theme1ProductDetailActivity.
public final class ResultDispatcher implements ResultListener {

    public final int kind;
    public final Object target;

    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(boolean isSuccess, Object[] results) {
        switch (kind) {
            case 0:
                LoyaltyLionFragment loyaltyLionFragment = (LoyaltyLionFragment) target;
                // A fragment detached from its activity has no UI thread to post to, so the result
                // is dropped.
                if (loyaltyLionFragment.getActivity() != null) {
                    loyaltyLionFragment.getActivity().runOnUiThread(new AddressRunnable(loyaltyLionFragment, isSuccess, results, 1));
                    return;
                }
                return;
            default:
                Theme1ProductDetailActivity theme1ProductDetailActivity = (Theme1ProductDetailActivity) target;
                // Both the success flag and the result array are handed on unchanged to the
                // runnable.
                theme1ProductDetailActivity.runOnUiThread(new ProductDetailRunnable(theme1ProductDetailActivity, isSuccess, results));
                return;
        }
    }
}
