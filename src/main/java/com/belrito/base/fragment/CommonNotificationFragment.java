package com.belrito.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.NotificationAdapter;

/** The notification inbox page; its layout comes with the notifications job (J32). */
public class CommonNotificationFragment extends BaseFragment {
    public RecyclerView notificationRecycler;
    public NotificationAdapter notificationAdapter;
    /** No page has been shown yet, so the first one sets the list up. */
    public boolean isFirstLoad = true;
    /** The last page loaded, a page is loading, another page follows. */
    public int page;
    public boolean isLoading, hasMore;
}
