/*
 * Turns a boolean result into a ResultCallback call, passing the Article's id along on success.
 */
package app.shopify;

import model.Article;

public final class ProductResultAdapter implements ResultListener {

    public final Article converter;
    public final ResultCallback callback;

    public ProductResultAdapter(ResultCallback callback, Article converter) {
        this.callback = callback;
        this.converter = converter;
    }

    @Override
    public void onResult(boolean success, Object[] data) {
        // Any data delivered with the result is ignored; failure reports false with no id.
        if (success) {
            callback.onComplete(true, converter.getId());
        } else {
            callback.onComplete(false);
        }
    }
}
