/*
 * Handles one fetched page of blog articles for the blog fragment. It updates the paging cursor
 * and the more-pages flag, then either appends the page to the adapter's list and refreshes the
 * view, or shows the empty view. It then clears isLoading, which BlogScrollListener checks before
 * asking for another page.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.CommonBlogFragment;

import java.util.ArrayList;

import analytics.TranslationBatcher;
import app.shopify.ResultListener;
import model.Article;
import model.FeatureFlags;

public final class BlogListCallback implements ResultListener {
    public final CommonBlogFragment fragment;

    public BlogListCallback(CommonBlogFragment commonBlogFragment) {
        this.fragment = commonBlogFragment;
    }

    // results: [0] loaded page, [1] next cursor, [2] whether more pages exist
    @Override
    public final void onResult(boolean success, Object[] results) {

        CommonBlogFragment fragment = this.fragment;
        new io.realm.RealmList<>();
        // On failure the empty view appears only when no articles are shown yet, so a failed later
        // page keeps the existing list visible.
        if (!success || results == null || results.length <= 0) {
            if (fragment.articles.size() <= 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            Object obj = results[0];
            io.realm.RealmList realmResults2 = (io.realm.RealmList) obj;
            if (results[1] != null) {
                fragment.cursor = (String) results[1];
            }
            if (results[2] != null) {
                fragment.hasNextPage = (Boolean) results[2];
            }
            if (realmResults2.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
                Object nextPage = results[0];
                io.realm.RealmList nextPage2 = (io.realm.RealmList) nextPage;
                CommonBlogFragment.BlogAdapter adapter = fragment.adapter;
                adapter.fragment.articles.addAll(nextPage2);
                CommonBlogFragment fragment2 = adapter.fragment;
                // A refresh redraws the whole list; otherwise only the new rows are announced. For
                // example, 10 shown articles plus a page of 5 gives a list of 15 and an insert of
                // 5 rows at position 15 - 5 = 10.
                if (fragment2.isRefreshing) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(fragment2.articles.size() - nextPage2.size(), nextPage2.size());
                }
                fragment.isRefreshing = false;
                // With a translation service on, the page's articles are shown again in the chosen
                // language.
                if (FeatureFlags.isTranslationEnabled()) {
                    TranslationBatcher.translateBlogs(new ArrayList<Article>(nextPage2), (ok, translated) -> adapter.notifyDataSetChanged());
                }
            }
        }
        // Runs for every result, success or not. Clearing isLoading lets the scroll listener
        // request the next page again.
        fragment.recyclerView.addOnScrollListener(new BlogScrollListener(fragment));
        fragment.isLoading = false;
    }
}
