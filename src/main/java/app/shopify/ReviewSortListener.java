package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import io.swagger.client.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up's review sort section, on the main thread: loaded options are kept and saved for
 * offline starts; a failure retries once, then falls back to the saved options.
 */
public final class ReviewSortListener implements ResultListener {
    public final AppBootstrap bootstrap;

    public ReviewSortListener(AppBootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        // Posted to the main thread, where the bootstrap state is changed and the retry starts.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                List options = (List) data[0];
                // A copy is kept, so later changes to the received list do not reach the app's
                // list.
                BelritoApplication.instance.reviewSorts = new ArrayList(options);
                bootstrap.prefs.edit().putString("reviewSortJson", bootstrap.createGson().toJson(options)).apply();
                // The section leaves loadedSections before postUpdate, so the update sees it as
                // done.
                bootstrap.loadedSections.remove("reviewSort");
                bootstrap.postUpdate();
            } else if (bootstrap.shouldRetry("reviewSort")) {
                bootstrap.fetchReviews();
            } else {
                // On failure, data carries the ApiException and then an Integer, which the
                // restorer takes as given.
                new ReviewSortRestorer(bootstrap, (ApiException) data[0], (Integer) data[1]).run();
            }
        });
    }
}
