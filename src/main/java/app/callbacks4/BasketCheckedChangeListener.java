/*
 * Keeps the basket activity's chosen option in step with a toggle. The checked state decides
 * whether the activity's optionId is added or removed.
 */
package app.callbacks4;

import android.widget.CompoundButton;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import model.FeatureFlags;

/**
 * Toggling selects or deselects the basket option, updates the basket and its checkout, then updates the adapter
 * in both cases.
 */
public final class BasketCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CommonBasketActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        CommonBasketActivity commonBasketActivity = this.activity;
        if (z10) {
            // Selecting and deselecting go through different holders, FeatureFlags and the
            // application instance, and both use the same optionId.
            FeatureFlags.selectOption(commonBasketActivity.optionId);
            // updateBasket runs after the option change in each branch, so it sees the new
            // selection.
            commonBasketActivity.updateBasket();
        } else {
            BelritoApplication.instance.deselectOption(commonBasketActivity.optionId);
            commonBasketActivity.updateBasket();
        }
        commonBasketActivity.adapter.update();
    }

    public BasketCheckedChangeListener(CommonBasketActivity commonBasketActivity) {
        this.activity = commonBasketActivity;
    }
}
