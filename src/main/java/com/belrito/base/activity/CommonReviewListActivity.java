package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.adapter.ReviewListAdapter;

import java.util.ArrayList;

import io.swagger.client.model.ProductReview;

/** The reviews of a product, loaded a page at a time. */
public class CommonReviewListActivity extends BelritoBaseActivity {
    public String productId;
    public View loadingView, reviewsLayout;
    /** The sort panel and the dimmed background behind it, and the length in ms of their animations. */
    public View overlayView, panelView;
    public long animationDuration = 300;
    /** The next page to load, the product's review count, and the reviews loaded before this batch. */
    public int currentPage;
    public long totalCount;
    public int loadedOffset;
    public final ArrayList<ProductReview> reviews = new ArrayList<>();
    public ReviewListAdapter adapter;

    /** Loads a page of ten reviews; fetched is how many of the current batch are loaded already (J27: ProductReviewPageCallback to ReviewPageCallback). */
    public void loadPage(int page, int fetched) {
        loadingView.setVisibility(View.VISIBLE);
    }

    /** Adds a loaded page to the list. */
    public void addReviews(java.util.List<ProductReview> page) {
        reviews.addAll(page);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
