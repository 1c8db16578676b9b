package app.callbacks4;

import android.webkit.ValueCallback;

import com.belrito.base.activity.CommonPickUpActivity;

/** Once the pick-up store is ticked on the checkout page, the page's continue button is pressed. */
public class PickUpSelectCallback implements ValueCallback<String> {
    public final CommonPickUpActivity activity;

    public PickUpSelectCallback(CommonPickUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        // The script's result is ignored. The click script is loaded on the UI thread, as WebView
        // calls require.
        activity.runOnUiThread(() -> activity.webView.loadUrl("javascript:document.querySelector('#continue_button').click()"));
    }
}
