/*
 * Receives a JavaScript result, ignores the string, and queues follow-up work on the UI thread of
 * the activity reached through the holder's web client.
 */
package app.callbacks4;

import android.webkit.ValueCallback;

public class WebValueCallback implements ValueCallback<String> {
    public final ChooseAddressWebClient.Holder callbackHolder;

    public WebValueCallback(ChooseAddressWebClient.Holder holder) {
        this.callbackHolder = holder;
    }

    @Override
    public void onReceiveValue(String str) {
        this.callbackHolder.this$0.activity.runOnUiThread(new androidx.core.widget.a_2(this, 1));
    }
}
