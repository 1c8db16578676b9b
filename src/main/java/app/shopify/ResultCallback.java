package app.shopify;

import androidx.annotation.Nullable;

/**
 * Receives a success flag and optional extra results, which may be absent.
 */
public interface ResultCallback {

    default void onComplete(boolean success, @Nullable Object... results) { onResult(success, results); }

    /** The same call under the name some callers use; implement one of the two. */
    default void onResult(boolean success, @Nullable Object... results) { onComplete(success, results); }

    /** A result with no extras, under the name some callers use. */
    default void onStatus(boolean success) { onResult(success); }
}
