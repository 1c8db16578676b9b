package utils;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import analytics.ProductRepository;
import app.shopify.ResultListener;

/**
 * Receives the translated menu on any thread and, on the main thread, stores it and hands it on;
 * without a translation the original menu is stored. The listener always gets true.
 */
public final class TranslationCollector implements ResultListener {
    public final ResultListener listener;
    public final List menuEntries;

    public TranslationCollector(ResultListener listener, List menuEntries) {
        this.listener = listener;
        this.menuEntries = menuEntries;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        List menu = success ? (List) results[0] : menuEntries;
        new Handler(Looper.getMainLooper()).post(() -> {
            ProductRepository.saveItems(menu);
            listener.onResult(true, menu);
        });
    }
}
