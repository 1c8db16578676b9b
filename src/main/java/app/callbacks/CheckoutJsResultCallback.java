/*
 * Reacts to the result of a script run in the checkout WebView. It reaches the shipping fragment
 * through the holder's client, and the script's value plays no part in what it does.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;

import analytics.AppUtils;
import tasks.DelayedRunnable;

public class CheckoutJsResultCallback implements ValueCallback {
    public final CheckoutWebViewClient.WebViewCallbackHolder holder;

    public CheckoutJsResultCallback(CheckoutWebViewClient.WebViewCallbackHolder webViewCallbackHolder) {
        this.holder = webViewCallbackHolder;
    }

    @Override
    public void onReceiveValue(Object result) {
        String value = (String) result;
        // The content layout is made visible for every result, whether or not the order uses local
        // pickup.
        this.holder.client.fragment.contentLayout.setVisibility(View.VISIBLE);
        if (this.holder.client.fragment.isLocalPickUp) {
            ((CommonCheckoutActivity) this.holder.client.fragment.getActivity()).progressLayout.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new DelayedRunnable(this, 5), 1000L);
            AppUtils.setCheckoutData(BelritoApplication.instance.checkoutData);
        }

    }
}
