package app.shopify;

import androidx.annotation.Nullable;

/**
 * Receives a success flag and optional extra results, which may be absent.
 */
public interface ResultCallback {

    void onComplete(boolean success, @Nullable Object... results);
}
