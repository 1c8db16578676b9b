package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.ReviewListAdapter;

import java.util.ArrayList;
import java.util.UUID;

import app.callbacks4.ReviewNavClickListener;
import app.callbacks4.ReviewPageCallback;
import app.callbacks4.ReviewProfileClickListener;
import app.callbacks4.ShippingAlertRunnable;
import app.callbacks4.ShowAnimateClickListener;
import app.shopify.ProductReviewPageCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReview;
import models.CollectionItem;

/** The reviews of a product, loaded ten at a time as the list is scrolled, in the chosen sort order. */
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
    /** The chosen sort option; null until one is chosen (the backend's default order). */
    public CollectionItem sortKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        productId = getIntent().getStringExtra("productId");
        loadingView = findViewById(R.id.review_loading);
        reviewsLayout = findViewById(R.id.reviews_layout);
        overlayView = findViewById(R.id.review_overlay);
        panelView = findViewById(R.id.review_sort_panel);
        findViewById(R.id.backBtn).setOnClickListener(new ReviewProfileClickListener(this, 0));
        findViewById(R.id.review_write_button).setOnClickListener(new ReviewNavClickListener(this, 0));
        findViewById(R.id.review_sort_button).setOnClickListener(new ShowAnimateClickListener(this));
        overlayView.setOnClickListener(v -> hideSortPanel());
        // With no sort options configured, the panel stays empty.
        if (BelritoApplication.instance.reviewSorts != null) {
            for (Object option : BelritoApplication.instance.reviewSorts) {
                TextView row = new TextView(this);
                row.setText(String.valueOf(option));
                row.setPadding(40, 30, 40, 30);
                // The option's text serves as the sort key.
                row.setOnClickListener(v -> sortBy(new CollectionItem(String.valueOf(option))));
                ((ViewGroup) panelView).addView(row);
            }
        }
        RecyclerView list = findViewById(R.id.review_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new ReviewListAdapter(this, productId, reviews);
        list.setAdapter(adapter);
        // The next batch loads when the last loaded review is reached.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The loading view doubles as the in-flight flag, so one batch runs at a time;
                // nothing loads once totalCount reviews are in, or before the last loaded row is
                // visible.
                if (loadingView.getVisibility() != View.VISIBLE && reviews.size() < totalCount
                        && layoutManager.findLastVisibleItemPosition() >= reviews.size() - 1) {
                    // Keeps the count from before this batch, so the reviews already shown are
                    // known while the new page arrives.
                    loadedOffset = reviews.size();
                    loadPage(currentPage, 0);
                }
            }
        });
        // The first page, with nothing of it fetched yet.
        loadPage(0, 0);
    }

    /** Reloads the list from its first page in the chosen order. */
    public void sortBy(CollectionItem option) {
        hideSortPanel();
        sortKey = option;
        // The old order's reviews, page and offset are dropped before page 0 loads, otherwise the
        // new order would be appended after the old one.
        reviews.clear();
        adapter.notifyDataSetChanged();
        currentPage = 0;
        loadedOffset = 0;
        loadPage(0, 0);
    }

    private void hideSortPanel() {
        overlayView.setVisibility(View.GONE);
        panelView.setVisibility(View.GONE);
    }

    /** Loads a page of ten reviews; fetched is how many of the current batch are loaded already (ProductReviewPageCallback to ReviewPageCallback). */
    public void loadPage(int page, int fetched) {
        // Set before the request, so a scroll in the meantime cannot start a second load.
        loadingView.setVisibility(View.VISIBLE);
        try {
            ApiClient apiClient = BelritoApplication.instance.apiClient;
            IntegrationEndpointsApi api = new IntegrationEndpointsApi(apiClient);
            apiClient.l(BelritoApplication.instance.authToken);
            String requestId = UUID.randomUUID().toString();
            // Pages are always ten long; with no sort chosen, null is sent and the backend uses
            // its default order. The request id is new for each call and travels with the page and
            // sort it was made for.
            api.productReviewPaginatedAsync(productId, page, 10, sortKey == null ? null : sortKey.key,
                    new ProductReviewPageCallback(productId, page, sortKey, requestId, new ReviewPageCallback(this, fetched)));
        } catch (Exception e) {
            // A request that fails before it is sent hides the loading view again, so scrolling
            // can retry.
            loadingView.setVisibility(View.GONE);
        }
    }

    /** Adds a loaded page to the list. */
    public void addReviews(java.util.List<ProductReview> page) {
        // Appends the page as it came; nothing removes duplicates here.
        reviews.addAll(page);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        runOnUiThread(new ShippingAlertRunnable(this, 0));
    }
}
