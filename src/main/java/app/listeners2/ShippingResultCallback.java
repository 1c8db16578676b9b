/*
 * Wraps one untyped target that each method casts to a different type: a shipping fragment for the
 * two-argument result, a basket activity for the one-argument result, a variant adapter for the
 * Realm transaction, and an event time for the analytics listener. View work is posted through
 * runOnUiThread on the owning activity.
 */
package app.listeners2;

import org.greenrobot.eventbus.EventBus;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.fragment.CommonShippingFragment;

import models.CartVariantModel;

import app.listeners.FontHelper;
import app.shopify.ResultListener;

import analytics.ToggleCallback;

public final class ShippingResultCallback implements a5.o_2.a_2, ToggleCallback, io.realm.Realm.Transaction, ResultListener {
    public final Object target;

    public ShippingResultCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
        if (success) {
            // getActivity() is null once the fragment is detached, so the UI update is skipped
            // then; the shipping event below is still dispatched either way.
            if (commonShippingFragment.getActivity() != null) {
                commonShippingFragment.getActivity().runOnUiThread(new com.appsflyer.internal.d_2(commonShippingFragment, 4));
            }
            FontHelper.dispatchEvent("shipping", EventBus.getDefault());
        } else if (commonShippingFragment.getActivity() != null) {
            commonShippingFragment.getActivity().runOnUiThread(new i3.d_2(commonShippingFragment, results, 1));
        }
    }

    @Override
    public void onResult(boolean success) {
        // success is ignored, and the same runnable is posted either way.
        CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
        commonBasketActivity.runOnUiThread(new com.appsflyer.internal.d_2(commonBasketActivity, 1));
    }

    public void execute(io.realm.Realm realm) {
        VariantAdapter.VariantItemAdapter variantItemAdapter = (VariantAdapter.VariantItemAdapter) this.target;
        // A variant ends selectable unless it is in selectedVariants. For example, with variants
        // A, B and C and B selected, A and C become selectable and B does not; an empty selection
        // makes all of them selectable. The writes happen inside the transaction Realm opens for
        // execute.
        for (CartVariantModel variant : variantItemAdapter.this$0.variants) {
            if (variantItemAdapter.this$0.selectedVariants.size() == 0) {
                variant.setSelectable(true);
            } else if (variantItemAdapter.this$0.selectedVariants.contains(variant)) {
                variant.setSelectable(false);
            } else {
                variant.setSelectable(true);
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).h((AnalyticsListener.EventTime) this.target);
    }
}
