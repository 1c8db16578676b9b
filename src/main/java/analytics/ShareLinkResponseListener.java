/*
 * Listener for a share-link request. A returned link is posted to the main looper as a
 * ShareTextRunnable with the product and context. An error response is ignored, so no share sheet
 * appears.
 */
package analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.CreateOneLinkHttpTask;

import model.Product;

public class ShareLinkResponseListener implements CreateOneLinkHttpTask.ResponseListener {
    public final Product product;
    public final Context context;

    @Override
    public void onResponseError(String error) {
    }

    @Override
    public void onResponse(final String shareLink) {
        new Handler(Looper.getMainLooper()).post(new ShareTextRunnable(shareLink, product, context));
    }

    public ShareLinkResponseListener(Product product, Context context) {
        this.product = product;
        this.context = context;
    }
}
