/*
 * Runs one of two deferred actions chosen by the action code. Code 0 re-enables the sign-up button
 * and hides its progress layout. Any other code selects the stored pick-up store on the checkout
 * web page by running JavaScript in the fragment's web view, with the script result sent to
 * CheckoutJsResultCallback.
 */
package app.callbacks4;

import android.view.View;

import app.callbacks.CheckoutJsResultCallback;
import app.callbacks.CheckoutWebViewClient;
import analytics.AppUtils;

import com.belrito.base.activity.CommonSignUpActivity;

public final class CheckoutWebRunnable implements Runnable {

    public final Object target; public final int action;
    public CheckoutWebRunnable(Object target, int action) { this.target = target; this.action = action; }

    @Override public void run() {

        switch (action) {
            case 0: { ((CommonSignUpActivity) target).signUpButton.setEnabled(true);
                ((CommonSignUpActivity) target).progressLayout.setVisibility(View.GONE);
            }
            break;

            default: { CheckoutWebViewClient.WebViewCallbackHolder callback = (CheckoutWebViewClient.WebViewCallbackHolder) target;
                // With no web view the script is skipped and CheckoutJsResultCallback is never
                // invoked.
                if(callback.outer.fragment.webView!= null){
                    // Clicks the pick-up store option matching the stored handle on the checkout page
                    String js = "(function() { document.querySelector('input[name=\"checkout[pick_up_in_store][handle]\"][value=\"" + AppUtils.getPickupStoreHandle() + "\"]').click()})()";
                    callback.outer.fragment.webView.evaluateJavascript(js, new CheckoutJsResultCallback(callback));
                }
            }
            break;

        }

    }
}
