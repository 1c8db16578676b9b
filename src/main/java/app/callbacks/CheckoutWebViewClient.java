/*
 * Watches page loads in a shipping fragment's checkout WebView and reacts to the checkout step
 * named in the URL. When the payment or shipping-method step finishes, it hides the activity's
 * progress layout and posts a ShippingStepEvent. When the contact-information step finishes, it
 * clicks the pickup delivery option by script. The script is passed a WebViewCallbackHolder, which
 * forwards the completion to the UI thread.
 */
package app.callbacks;

import org.greenrobot.eventbus.EventBus;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import app.callbacks4.CheckoutWebRunnable;
import app.model.ShippingStepEvent;

public class CheckoutWebViewClient extends WebViewClient {

    public final CommonShippingFragment fragment;

    public CheckoutWebViewClient(CommonShippingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // Matching is a plain substring test, so "...?step=payment&x=1" takes this branch; the
            // payment and shipping-method checks come before the contact-information one.
            if (url.contains("step=payment") || url.contains("step=shipping_method")) {
                // A detached fragment has no activity; returning here also skips the superclass
                // call below.
                if(fragment.getActivity() == null) return;
                ((CommonCheckoutActivity)fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                EventBus.getDefault().post(new ShippingStepEvent("shipping"));
            } else {
                if (url.contains("step=contact_information")) {
                    if (fragment.checkoutWebView != null) {
                        // Select the local pickup delivery option in the checkout form
                        fragment.checkoutWebView.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").click()", new WebViewCallbackHolder());
                    }
                }

            }
            // Reached only after step handling and only when no early return or exception happened
            // first.
            super.onPageFinished(view, url);
        } catch (Exception e) {
        }

    }

    /**
     * An inner class, so each holder is tied to the client that created it; both fields refer to
     * that same enclosing instance.
     */
    public class WebViewCallbackHolder implements ValueCallback {
        public final CheckoutWebViewClient client = CheckoutWebViewClient.this;
        public final CheckoutWebViewClient outer = CheckoutWebViewClient.this;

        @Override
        public void onReceiveValue(Object value) {
            // When the fragment is detached, the script's completion is dropped instead of being
            // posted to the UI thread.
            if (client.fragment.getActivity() != null) {
                client.fragment.getActivity().runOnUiThread(
                        new CheckoutWebRunnable(this, 1));
            }
        }
    }
}
