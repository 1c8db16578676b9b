/*
 * Watches scroll events of the blog list and asks the fragment for another page only when no load
 * or refresh is running, more pages were reported and the list cannot scroll further down.
 */
package app.callbacks;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.CommonBlogFragment;

/**
 * Loads the next page of the blog when the list is scrolled to its end.
 */
public class BlogScrollListener extends RecyclerView.OnScrollListener {

    public final CommonBlogFragment fragment;

    public BlogScrollListener(CommonBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        CommonBlogFragment fragment = this.fragment;
        // canScrollVertically(1) is false at the bottom. isLoading stays true until
        // BlogListCallback clears it, which blocks repeated requests while the user keeps
        // scrolling.
        if (!fragment.isLoading && !fragment.isRefreshing && fragment.hasNextPage && !recyclerView.canScrollVertically(1)) {
            this.fragment.loadNextPage();
        }
    }
}
