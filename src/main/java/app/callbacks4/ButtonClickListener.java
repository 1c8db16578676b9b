/*
 * One click listener shared by several screens, with mode choosing the action. Modes 0 and 1 go
 * back on the currency and order-detail screens, and mode 2 dismisses a DialogHelper's dialog. Any
 * other mode opens a chat about the product shown on a product detail screen. The target must be
 * the type its mode casts to.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseCurrencyActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import analytics.DialogHelper;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public ButtonClickListener(Object target, int mode) {
        this.mode=mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                ((CommonChooseCurrencyActivity)this.target).onBackPressed();break;
            case 1:
                ((CommonOrderDetailActivity)this.target).onBackPressed();break;
            case 2:
                ((DialogHelper)this.target).dialogBuilder.dialog.dismiss();break;
            default: {
                Theme1ProductDetailActivity activity = (Theme1ProductDetailActivity) this.target;
                // A logged-out user goes to login with the same productId and type extras that the
                // chat screen gets, so the product context is carried either way; activity.product
                // must be non-null in both branches.
                if (!BelritoApplication.instance.customerLoggedIn) {
                    Intent intent = new Intent(activity, CommonLoginActivity.class);
                    intent.putExtra("productId", activity.product.getId());
                    intent.putExtra("type", "productDetail");
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, MessageScreenActivity.class);
                    intent.putExtra("productId", activity.product.getId());
                    intent.putExtra("type", "productDetail");
                    activity.startActivity(intent);
                }
            }

        }

    }
}
