package app.shopify;

import analytics.ProductRepository;

/**
 * Runs a blog-article lookup result: logs and reports failure when fromCache is false, otherwise
 * answers only if stored blog articles exist.
 */
public final class BlogArticlesCallback implements Runnable {
    public final boolean fromCache;
    public final ResultListener callback;
    public final Object[] args;
    public final String shopName;
    public final boolean useCache;
    public final ca.o_2.ga_2 query;
    public final ca.b_2 response;

    @Override
    public final void run() {
        boolean fromCache = this.fromCache;
        ResultListener callback = this.callback;
        Object[] args = this.args;
        String shopName = this.shopName;
        boolean useCache = this.useCache;
        ca.o_2.ga_2 query = this.query;
        ca.b_2 response = this.response;
        if (!fromCache) {
            RequestErrorLogger.logRequestError(query, response, "Shopify", "getBlogArticleByIds", null);
            callback.onResult(false);
        } else {
            // This first lookup discards its result; the size check below repeats the same call.
            ProductRepository.getBlogArticles(io.realm.m0_2.Q());
            // With no stored articles the callback is never invoked, so the caller gets no answer
            // at all.
            if (ProductRepository.getBlogArticles(io.realm.m0_2.Q()).size() > 0) {
                // Requires args to hold at least one element, or this throws.
                callback.onResult(true, args[0], shopName, useCache);
            }
        }
    }

    public BlogArticlesCallback(boolean fromCache, ResultListener callback, Object[] args, String shopName, boolean useCache, ca.o_2.ga_2 query, ca.b_2 response) {
        this.fromCache = fromCache;
        this.callback = callback;
        this.args = args;
        this.shopName = shopName;
        this.useCache = useCache;
        this.query = query;
        this.response = response;
    }
}
