/*
 * A callback taking a success flag and any number of optional result values.
 */
package app.shopify;

import androidx.annotation.Nullable;

public interface ResultListener {
    void onResult(boolean success, @Nullable Object... data);
}
