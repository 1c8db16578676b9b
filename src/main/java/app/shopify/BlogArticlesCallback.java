/*
 * Runnable that holds the outcome of a blog-article request and everything needed to answer the
 * caller. When run, it either logs the request error under the operation name getBlogArticleByIds
 * and answers false, or reads the stored articles from the default Realm and answers true with the
 * first argument, the shop name and the cache flag. Every field is final and set in the
 * constructor; run only reads them.
 */
package app.shopify;

import analytics.ProductRepository;

/**
 * Runs a blog-article lookup result: logs and reports failure when fromCache is false, otherwise
 * answers when stored blog articles exist and reports failure when none do.
 */
public final class BlogArticlesCallback implements Runnable {
    /**
     * When false, run takes the failure path and never reads the repository.
     */
    public final boolean fromCache;
    public final ResultListener callback;
    /**
     * Only args[0] is read, and only on the success path, so the array must hold at least one
     * element there or ArrayIndexOutOfBoundsException is thrown.
     */
    public final Object[] args;
    public final String shopName;
    public final boolean useCache;
    public final graph.GraphNode.GraphQLWriter query;
    public final graph.QueryResult response;

    @Override
    public final void run() {
        boolean fromCache = this.fromCache;
        ResultListener callback = this.callback;
        Object[] args = this.args;
        String shopName = this.shopName;
        boolean useCache = this.useCache;
        graph.GraphNode.GraphQLWriter query = this.query;
        graph.QueryResult response = this.response;
        if (!fromCache) {
            // The query and response are passed to the logger only on this path, tagged with the
            // Shopify label and the operation name.
            RequestErrorLogger.logRequestError(query, response, "Shopify", "getBlogArticleByIds", null);
            callback.onResult(false);
        } else {
            ProductRepository.getBlogArticles(io.realm.Realm.getDefaultInstance());
            // With no stored articles the callback reports failure.
            if (ProductRepository.getBlogArticles(io.realm.Realm.getDefaultInstance()).size() > 0) {
                // The success answer carries three values after true: the first request argument,
                // the shop name and the cache flag.
                callback.onResult(true, args[0], shopName, useCache);
            } else {
                callback.onResult(false);
            }
        }
    }

    public BlogArticlesCallback(boolean fromCache, ResultListener callback, Object[] args, String shopName, boolean useCache, graph.GraphNode.GraphQLWriter query, graph.QueryResult response) {
        this.fromCache = fromCache;
        this.callback = callback;
        this.args = args;
        this.shopName = shopName;
        this.useCache = useCache;
        this.query = query;
        this.response = response;
    }
}
