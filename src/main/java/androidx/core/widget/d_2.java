package androidx.core.widget;

import android.view.View;

import analytics.CartWebViewClient;

/** Main-thread steps, by kind: 2 makes the basket a new checkout, 3 moves the address screen's checkout page on after pick-up was chosen, 4 hides the cart page's progress bar. */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // The basket's checkout is gone or used: a new one is made.
                ((com.belrito.base.activity.CommonBasketActivity) target).recreateCheckout(null);
                break;
            case 3: {
                // The pick-up delivery is chosen on the address screen's checkout page: the page goes on.
                app.callbacks4.ChooseAddressWebClient.Holder holder = (app.callbacks4.ChooseAddressWebClient.Holder) target;
                holder.this$0.activity.webView.evaluateJavascript("document.querySelector('#continue_button').click()",
                        new app.callbacks4.WebValueCallback(holder));
                break;
            }
            case 4: {
                CartWebViewClient client = (CartWebViewClient) target;
                if (client.progressBar != null) {
                    client.progressBar.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
