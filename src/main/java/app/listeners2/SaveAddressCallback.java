/*
 * Handles the result of saving an address in CommonChooseAdressActivity. On success it passes the
 * returned address to checkoutStore.setCheckout. It then either finishes the screen with the
 * stored string or, when the activity came from checkout, calls buildBaseQuery and polls the
 * checkout with a ShippingCallback. On failure it posts an ErrorRunnable to the UI thread. When
 * invoked with an AnalyticsListener, the fields are read instead as an event time and an
 * exception.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;

import app.shopify.ResultListener;
import app.shopify.CheckoutService;

import app.callbacks4.ShippingCallback;
import app.config.ErrorRunnable;

public final class SaveAddressCallback implements a5.o_2.a_2, ResultListener {
    public final Object owner;
    public final Object target;

    public SaveAddressCallback(Object obj, Object obj2) {
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.owner;
        String str = (String) this.target;
        // The success branches run on the calling thread; only the failure path switches to the UI
        // thread. The checkout store is updated before the branch, so both success paths see the
        // new address.
        if (success) {
            // results[0] is read only on success, so a successful call must carry the address
            // first; an empty array throws here.
            BelritoApplication.instance.checkoutStore.setCheckout((graph.GraphNode.Address) results[0]);
            if (!commonChooseAdressActivity.isFromCheckout()) {
                commonChooseAdressActivity.finishWithAddress(str);
                return;
            }
            CheckoutService.buildBaseQuery();
            CheckoutService.pollCheckout(commonChooseAdressActivity, new ShippingCallback(commonChooseAdressActivity, str, 0));
            return;
        }
        commonChooseAdressActivity.runOnUiThread(new ErrorRunnable(commonChooseAdressActivity, results, 1));
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.owner;
        Exception exception = (Exception) this.target;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.R(eventTime, exception);
    }
}
