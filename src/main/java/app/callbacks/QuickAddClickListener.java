/*
 * Opens the product customization screen for the quick-add sheet's product once a variant is
 * selected, and otherwise posts a DelayedRunnable on the sheet's root view to run 200 ms later.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;

import analytics.AppUtils;
import tasks.DelayedRunnable;
import graphql.CheckoutIdWrapper;

public class QuickAddClickListener implements View.OnClickListener {

    public final QuickAddToCartBottomSheetFragment fragment;
    public final String productId;

    public QuickAddClickListener(QuickAddToCartBottomSheetFragment quickAddToCartBottomSheetFragment, String productId) {
        this.fragment = quickAddToCartBottomSheetFragment;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        // Both a non-empty productId and a selected variant are required, since the variant id
        // becomes the chooseVariant extra.
        if (!TextUtils.isEmpty(productId) && fragment.productState.selectedVariant != null) {
            Intent i = new Intent(fragment.getContext(), CustomizeProductDetailActivity.class);
            i.putExtra("productId", productId);
            // The chooseVariant extra is the string form of the key AppUtils.toVariantKey builds
            // from the selected variant's wrapped id.
            i.putExtra("chooseVariant", String
                    .valueOf(AppUtils.toVariantKey(new CheckoutIdWrapper(fragment.productState.selectedVariant.getId()))));
            fragment.startActivity(i);
        } else {
            // When either value is missing, DelayedRunnable receives this listener and the code 2,
            // and runs 200 ms later.
            fragment.rootView.postDelayed(new DelayedRunnable(this, 2), 200L);
        }
    }
}
