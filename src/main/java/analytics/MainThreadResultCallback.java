/*
 * Moves a result onto the main thread: each onResult call posts a FilterResultRunnable with the
 * flag, the arguments, the wrapped listener and the stored product to the main looper.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import model.Product;
import app.shopify.ResultListener;
import app.callbacks4.FilterResultRunnable;

public class MainThreadResultCallback implements ResultListener {
    public final ResultListener callback;
    public final Product target;

    public MainThreadResultCallback(ResultListener callback, Product target) {
        this.callback = callback;
        this.target = target;
    }

    @Override
    public void onResult(boolean isSuccess, @Nullable Object... results) {
        // A new Handler is created for each call; the work runs on a later main-loop pass, not
        // inside this call.
        new Handler(Looper.getMainLooper())
                .post(new FilterResultRunnable(isSuccess, results, callback, target));
    }
}
