/*
 * Shows backend notifications in a RecyclerView, fetched in pages of PAGE_SIZE. The first page is
 * requested once the view exists. After that, the scroll listener asks for the page held in the
 * page field whenever the last visible row nears the end, guarded by isLoading and hasMore. The
 * static open handles a tapped notification: it sends the read request, then acts on the
 * notification's "productId" and "categoryId" fields.
 */
package com.belrito.base.fragment;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.NotificationAdapter;

import java.util.UUID;

import analytics.AppUtils;
import app.callbacks.FragmentCallback;
import app.shopify.AppBootstrap;
import app.shopify.NotificationApiCallback;
import app.shopify.NotificationReadCallback;
import io.swagger.client.api.NotificationEndpointsApi;
import models.Attribute;
import models.NotificationModel;

/** The notification inbox page (menu type NOTIFICATION): the backend's notifications, 10 a page, loaded on scroll. */
public class CommonNotificationFragment extends BaseFragment {
    public static final int PAGE_SIZE = 10;
    public RecyclerView notificationRecycler;
    public NotificationAdapter notificationAdapter;
    /** No page has been shown yet, so the first one sets the list up. */
    public boolean isFirstLoad = true;
    /** The next page to load (from 1), a page is loading, another page follows. */
    public int page = 1;
    /**
     * hasMore starts false, so scrolling loads nothing until it has been set true.
     */
    public boolean isLoading, hasMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notificationRecycler = new RecyclerView(inflater.getContext());
        notificationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The null check covers a RecyclerView that has no layout manager yet. In that
                // case no page is requested.
                LinearLayoutManager layout = (LinearLayoutManager) view.getLayoutManager();
                // With 10 rows (count 10), a load fires once the last visible position reaches 8,
                // the second-to-last row.
                if (!isLoading && hasMore && layout != null
                        && layout.findLastVisibleItemPosition() >= layout.getItemCount() - 2) {
                    // This passes the field itself, because page holds the number of the next page
                    // to fetch rather than the last one loaded.
                    loadPage(page);
                }
            }
        });
        return notificationRecycler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested here, after onCreateView has returned, so
        // notificationRecycler already exists when the result arrives.
        loadPage(1);
    }

    /** Asks the backend for a page; FragmentCallback(0) shows it (NotificationUpdateTask). */
    public void loadPage(int number) {
        // Set before the request so that scroll events arriving during it do not start a second
        // request.
        isLoading = true;
        NotificationEndpointsApi api = new NotificationEndpointsApi(BelritoApplication.instance.apiClient);
        BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
        try {
            api.c(number, PAGE_SIZE, new NotificationApiCallback(new FragmentCallback(this, 0), number));
        } catch (Exception e) {
            // A call that throws clears the flag so a later scroll can try again. Nothing else
            // changes on screen.
            isLoading = false;
        }
    }

    /** A tapped notification: marked read with the backend, then its product (once loaded) or category opens. */
    public static void open(BelritoBaseActivity activity, NotificationModel notification) {
        NotificationEndpointsApi api = new NotificationEndpointsApi(BelritoApplication.instance.apiClient);
        BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
        // A fresh random id is passed with the read request to NotificationReadCallback.
        String requestId = UUID.randomUUID().toString();
        try {
            // The read request goes out first. An exception from it is ignored, so the product or
            // category below still opens.
            api.d(notification.getId(), new NotificationReadCallback(null, notification.getId(), requestId));
        } catch (Exception e) {
        }
        // A notification without fields only gets the read request.
        if (notification.getFields() == null) {
            return;
        }
        // Every matching field acts, in field order. A notification with both a product and a
        // category field therefore does both.
        for (Attribute field : notification.getFields()) {
            if ("productId".equals(field.getKey())) {
                // The product page shows the stored product: it is loaded first.
                AppBootstrap.fetchProduct(field.getValue(), loaded -> AppUtils.openProduct(activity, field.getValue()));
            } else if ("categoryId".equals(field.getKey())) {
                Bundle args = new Bundle();
                args.putString("categoryId", field.getValue());
                args.putString("from", "CATEGORY");
                // The notification's title is posted before the category fragment replaces the
                // container's content.
                EventBus.getDefault().post(new h9.CategoryTitleEvent(notification.getTitle()));
                activity.replaceFragment(R.id.container, activity,
                        AppUtils.createFragment("CATEGORY", true, activity, args), "notification", (short) 0);
            }
        }
    }
}
