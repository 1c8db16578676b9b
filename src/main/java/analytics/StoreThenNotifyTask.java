/*
 * Saves the given links model through ProductRepository and then reports it to the listener,
 * flagged true. Because of this order, the model is stored before the listener is notified.
 */
package analytics;

import model.SocialLinksModel;
import app.shopify.ResultListener;

public class StoreThenNotifyTask implements Runnable {
    public final SocialLinksModel item;
    public final ResultListener callback;

    public StoreThenNotifyTask(SocialLinksModel parameter, ResultListener listener) {
        this.item = parameter;
        this.callback = listener;
    }

    @Override
    public void run() {
        ProductRepository.store(item);
        callback.onResult(true, item);
    }
}
