/*
 * ResultListener wrapper that handles the outcome on the main looper. It saves a list through
 * ProductRepository and passes it to the wrapped listener.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.shopify.ResultListener;

public class MainThreadCallback3 implements ResultListener {

    public final ResultListener callback;
    public final List items;

    public MainThreadCallback3(ResultListener resultListener, List list) {
        this.callback = resultListener;
        this.items = list;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... payload) {
        new Handler(Looper.getMainLooper()).post(new Runnable(){
            @Override
            public void run() {
                if (success) {
                    // On success, payload[0] must be a List, because it is cast and saved.
                    ProductRepository.saveItems((List)payload[0]);
                    callback.onResult(true, payload[0]);
                } else {
                    ProductRepository.saveItems(items);
                    callback.onResult(true, items);
                }
            }
        });
    }
}
