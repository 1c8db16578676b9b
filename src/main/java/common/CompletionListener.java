package common;

import app.shopify.ResultCallback;

/** A ResultCallback that only wants the success flag. */
public interface CompletionListener extends ResultCallback {
    void onComplete(boolean success);

    @Override
    default void onComplete(boolean success, Object... results) {
        // The results are dropped; only the flag reaches implementers.
        onComplete(success);
    }
}
