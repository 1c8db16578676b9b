/*
 * Runnable that saves the key through AppData unless told to clear the cache, and then refreshes
 * the bootstrap's local state.
 */
package app.shopify;

import data.AppData;

public final class CacheRefreshTask implements Runnable {

    public final AppBootstrap settings;
    public final boolean clearCache;
    public final String key;

    public CacheRefreshTask(AppBootstrap settings, boolean clearCache, String key) {
        this.settings = settings;
        this.clearCache = clearCache;
        this.key = key;
    }

    @Override
    public void run() {
        if (!this.clearCache) {
            AppData.saveValue(this.key);
        }
        // Runs whether or not the key was saved.
        this.settings.refreshLocalState();
    }
}
