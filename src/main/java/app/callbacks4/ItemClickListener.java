/*
 * Handles item taps by mode. Mode 0 tracks and opens an order's tracking page, and mode 1 opens
 * product detail for a basket line. Any other mode dismisses a DialogHelper's dialog and runs a
 * given action after a delay. target and data are cast per mode, so each mode needs its matching
 * pair.
 */
package app.callbacks4;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.activity.CommonOrderTrackInfoActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;

import analytics.AnalyticsTracker;
import analytics.AppUtils;
import analytics.DialogHelper;
import analytics.ProductRepository;
import models.CartItem;
import model.Product;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object data;
    public final Object target;
    public ItemClickListener(Object target,Object data, int mode) {
        this.mode=mode;
        this.target = target;
        this.data = data;
    }


    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0: {
                CommonOrderDetailActivity activity = (CommonOrderDetailActivity) this.target;
                // For mode 0, data must be the tracking URL string; it is both tracked and passed
                // on to the tracking screen.
                String trackingUrl = (String) this.data;
                AnalyticsTracker.getInstance().trackOrderTracking(activity.order, trackingUrl);
                Intent intent = new Intent(activity, CommonOrderTrackInfoActivity.class);
                intent.putExtra("trackingUrl", trackingUrl);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                CommonBasketAdapter2 adapter = (CommonBasketAdapter2) this.target;
                CartItem cartItem = (CartItem) this.data;
                RelativeLayout loadingLayout = adapter.loadingLayout;
                // A tap is ignored while the loading layout is visible; a null layout counts as
                // not loading.
                if (loadingLayout == null || loadingLayout.getVisibility() != 0) {
                    // The detail screen gets a one-element id list with position 0, so it holds
                    // just this product.
                    String[] productIds = new String[1];
                    Product product = ProductRepository.findProduct(cartItem.getProductId());
                    // A basket line whose product is not found in the local repository is ignored
                    // without any feedback.
                    if (product != null) {
                        productIds[0] = product.getId();
                        AnalyticsTracker.getInstance().trackItemSelected(product, "cart");
                        Intent intent = new Intent(adapter.context, AppUtils.getActivityClass("productDetail", true));
                        intent.putExtra("productId", product.getId());
                        intent.putExtra("productIdList", productIds);
                        intent.putExtra("position", 0);
                        adapter.context.startActivity(intent);
                    }
                }
                break;
            }
            default: {
                DialogHelper dialogHelper = (DialogHelper) this.target;
                Runnable action = (Runnable) this.data;
                // The dialog closes first, then the action runs 500 ms later; new Handler() binds
                // to the calling thread's looper, which is the main thread for a click.
                dialogHelper.dialogBuilder.dialog.dismiss();
                new Handler().postDelayed(new com.google.android.exoplayer2.ui.d_2(action, 1), 500L);
            }
        }

    }
}
