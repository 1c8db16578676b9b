package app.shopify;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.model.InitialDataConfigDto;

/**
 * Start-up after the initial data is applied and the menus are stored (translated or not): the
 * sections that must load before the app opens are started (each one, when done, leaves
 * loadedSections and posts an update, and the last one opens the app), then the data's language
 * and social media are applied, which goes on to the storefront data.
 */
public final class TranslationResultTask implements Runnable {
    public final AppBootstrap bootstrap;
    public final boolean translated;
    public final InitialDataConfigDto initialData;

    public TranslationResultTask(AppBootstrap bootstrap, boolean translated, InitialDataConfigDto initialData) {
        this.bootstrap = bootstrap;
        this.translated = translated;
        this.initialData = initialData;
    }

    @Override
    public void run() {
        // Every section is listed before any is started, so none can find the list empty early.
        bootstrap.loadedSections.add("needProducts");
        bootstrap.loadedSections.add("showcase");
        bootstrap.loadedSections.add("reviewSort");
        // The launch category (a push's) is stored before the app opens, so its list opens under its title.
        if (!bootstrap.categoryIds.isEmpty()) {
            // Added only when there are category ids, since only the fetch below removes it.
            bootstrap.loadedSections.add("categories");
            CheckoutService.fetchCategories(bootstrap.categoryIds, new analytics.ResultCallback() {
                @Override
                public void onComplete(boolean success) {
                    // Like the other sections, it leaves loadedSections on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Removed whatever the outcome, so a failed category load does not keep
                        // the app from opening.
                        bootstrap.loadedSections.remove("categories");
                        bootstrap.postUpdate();
                    });
                }
            });
        }
        // The products, showcases and review sorts are started only after all of them are listed.
        AppBootstrap.fetchProductsInBatches(new ShopifyRequestCallback(bootstrap, 0), null);
        bootstrap.fetchShowcases();
        bootstrap.fetchReviews();
        // Runs last and on this thread, so the language, social media and storefront data come
        // after every section has been started.
        new ApplyInitialConfigTask(new InitialDataCallback(bootstrap, null), true, initialData).run();
    }
}
