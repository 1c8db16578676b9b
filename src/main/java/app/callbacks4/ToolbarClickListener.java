/*
 * Runs one of five click actions chosen by kind, each casting target to the type that kind
 * expects. Kind 0 opens the order note screen from the basket, with a transition extra. Kind 1
 * presses back on the search filter screen. Kind 2 switches the shipping form to pickup, kind 3
 * clears the selected colours, and any other kind closes a DialogHelper's dialog.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.fragment.filters.FilterColorTypeFragment;

import analytics.DialogHelper;

import java.util.Objects;

public final class ToolbarClickListener implements View.OnClickListener {
    
    public final int kind;
    public final Object target;
    
public ToolbarClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommonBasketActivity basketActivity = (CommonBasketActivity) this.target;
                Objects.requireNonNull(basketActivity);
                Intent intent = new Intent(basketActivity, CommonOrderNoteActivity.class);
                intent.putExtra("transation", "slide_in_top");
                basketActivity.startActivity(intent);
                return;
            }
            case 1: {
                CommonSearchFilterActivity searchFilterActivity = (CommonSearchFilterActivity) this.target;
                searchFilterActivity.onBackPressed();
                return;
            }
            case 2: {
                CommonShippingFragment shippingFragment = (CommonShippingFragment) this.target;
                Objects.requireNonNull(shippingFragment);
                // This sets the application-wide delivery type to 1, which the shipping continue
                // action in CheckoutClickListener reads to take the pickup path. Then the shipping
                // section is hidden and the pickup section shown.
                BelritoApplication.instance.deliveryType = 1;
                shippingFragment.shippingContainer.setVisibility(View.GONE);
                shippingFragment.pickupContainer.setVisibility(View.VISIBLE);
                // The pickup option is styled as chosen and the shipping option dimmed, so the two
                // options always show opposite states.
                shippingFragment.highlightOption(shippingFragment.pickupTitle, shippingFragment.pickupIcon);
                shippingFragment.dimOption(shippingFragment.shippingTitle, shippingFragment.shippingIcon);
                return;
            }
            case 3: {
                FilterColorTypeFragment colorFragment = (FilterColorTypeFragment) this.target;
                // The selection is emptied before notifyDataSetChanged, so every row redraws as
                // unselected.
                colorFragment.selectedColors.clear();
                colorFragment.recyclerView.getAdapter().notifyDataSetChanged();
                return;
            }
            default: {
                DialogHelper dialogHelper = (DialogHelper) this.target;
                dialogHelper.dialogBuilder.dialog.dismiss();
                return;
            }
        }
    }
}
