package app.shopify;

import model.Article;

/** The save of a fetched article: the callback hears the article's id (see ProductResultAdapter). */
public final class ArticleSavedCallback implements ResultListener {
    public final ProductResultAdapter adapter;

    public ArticleSavedCallback(ResultCallback callback, Article article) {
        // Every result goes through one ProductResultAdapter, built once with the callback and
        // article.
        this.adapter = new ProductResultAdapter(callback, article);
    }

    @Override
    public void onResult(boolean success, Object... data) {
        adapter.onResult(success, data);
    }
}
