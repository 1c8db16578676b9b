/*
 * Web view client for the checkout pages loaded in the choose-address activity. When a finished
 * URL reaches the payment or shipping-method step, it hides the loading layout and opens the
 * native checkout. On the contact-information step, it clicks the pickup delivery option through
 * injected JavaScript and continues on the UI thread once the script returns. Holder lets a
 * separate value callback reach this client and its activity.
 */
package app.callbacks4;

import android.view.View;
import android.graphics.Bitmap;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonChooseAdressActivity;

public class ChooseAddressWebClient extends WebViewClient {
    public final CommonChooseAdressActivity activity;

    public ChooseAddressWebClient(CommonChooseAdressActivity commonChooseAdressActivity) {
        this.activity = commonChooseAdressActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // Matches on substrings of the whole URL, so the step parameter is found wherever it sits
        // in the query.
        if (str.contains("step=payment") || str.contains("step=shipping_method")) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.openCheckout("");
        } else if (str.contains("step=contact_information")) {
            // evaluateJavascript reports its result asynchronously, so the callback posts the
            // follow-up back to the activity's UI thread.
            this.activity.webView.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").click()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String str) {
                    ChooseAddressWebClient.this.activity.runOnUiThread(new androidx.core.widget.d_2(this, 3));
                }
            });
        }
        // The superclass call runs after this client's handling in every branch, including when no
        // step matches.
        super.onPageFinished(webView, str);
    }

    /** The web client that WebValueCallback reports to (this$0, as R8 named it). */
    public abstract static class Holder implements ValueCallback<String> {
        public final ChooseAddressWebClient this$0;

        Holder(ChooseAddressWebClient client) {
            this$0 = client;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
