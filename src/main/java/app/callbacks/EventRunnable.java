/*
 * Runs one of three deferred jobs chosen by kind. Kind 0, posted by OrderResultCallback, fills the
 * order list with translated or untranslated orders. Kind 1 finishes an edited shipping address,
 * and any other kind reports an app download through AppDownloadTracker's tracker. Fields are
 * plain Objects cast per kind, so target, data and extra must match the kind used.
 */
package app.callbacks;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.List;
import java.util.Objects;

import analytics.AnalyticsTracker;
import app.callbacks4.ViewOrDialogRunnable;
import downloads.AppDownloadTracker;
import graph.GraphNode;
import logging.Logger;
import models.UserModel;
import stats.EventTracker;
import stats.QueryParam;
import stats.TrackEvent;

public final class EventRunnable implements Runnable {
    public final Object data;
    public final Object extra;
    public final int kind;
    public final Object target;
    public final boolean success;

    /**
     * General constructor; argument types are checked only when run casts them.
     */
    public EventRunnable(Object target, boolean success, Object data, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.success = success;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                OrderResultCallback orderResultCallback = (OrderResultCallback) this.target;
                boolean translated = this.success;
                Object[] results = (Object[]) this.data;
                GraphNode.OrderList orderList = (GraphNode.OrderList) this.extra;
                // On success, results[0] must hold the translated order list. On failure the
                // original OrderList's orders are shown instead, so the list is filled either way.
                if (translated) {
                    CommonOrderFragment commonOrderFragment = orderResultCallback.fragment;
                    // Each run installs a new OrderShopifyAdapter and passes it the fragment's
                    // emptyView.
                    commonOrderFragment.recyclerView.setAdapter(new OrderShopifyAdapter((List) results[0], commonOrderFragment.getActivity(), orderResultCallback.fragment.emptyView));
                    return;
                } else {
                    orderResultCallback.fragment.recyclerView.setAdapter(new OrderShopifyAdapter(orderList.getOrders(), orderResultCallback.fragment.getActivity(), orderResultCallback.fragment.emptyView));
                    return;
                }
            }
            case 1: {
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                boolean saved = this.success;
                UserModel userModel = (UserModel) this.extra;
                Object[] results = (Object[]) this.data;
                Objects.requireNonNull(commonShippingFragment);
                if (saved) {
                    // A null or empty user id is tracked as an empty string.
                    String identifier = !TextUtils.isEmpty(userModel.getId()) ? userModel.getId() : "";
                    AnalyticsTracker.getInstance().trackAddressEdited(identifier);
                    // Origin is cleared here, whereas ShippingAccountRunnable sets it to
                    // MY_ACCOUNT for the same outcome.
                    commonShippingFragment.parentActivity.origin = "";
                    // The chained assignment stores results[0] both as the application-wide
                    // shipping address and on the fragment.
                    commonShippingFragment.shippingAddress = BelritoApplication.instance.shippingAddress = (GraphNode.Address) results[0];
                    // Going back is skipped once the fragment is no longer attached.
                    if (commonShippingFragment.getActivity() != null) {
                        commonShippingFragment.getActivity().onBackPressed();
                    }
                } else if (commonShippingFragment.getActivity() != null) {
                    // On failure the result array goes to ViewOrDialogRunnable with kind 1.
                    commonShippingFragment.getActivity().runOnUiThread(new ViewOrDialogRunnable(commonShippingFragment, results, 1));
                }
                return;
            }
            default: {
                AppDownloadTracker downloadTracker = (AppDownloadTracker) this.target;
                boolean delayed = this.success;
                TrackEvent trackEvent = (TrackEvent) this.data;
                AppDownloadTracker.DownloadExtra downloadExtra = (AppDownloadTracker.DownloadExtra) this.extra;
                Objects.requireNonNull(downloadTracker);
                // When delayed, the running thread sleeps 3000 ms before tracking. An interruption
                // is logged and tracking still goes ahead.
                if (delayed) {
                    try {
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        Logger.tag("ContentValues").logThrowable(e);
                    }
                }
                String tag = AppDownloadTracker.TAG;
                Logger.tag(tag).logMessage("Tracking app download...");
                StringBuilder downloadUrl = new StringBuilder();
                downloadUrl.append("http://");
                downloadUrl.append(downloadTracker.packageInfo.packageName);
                downloadUrl.append(":");
                String version = downloadTracker.version;
                downloadUrl.append(version == null ? Integer.toString(downloadTracker.packageInfo.versionCode) : version);
                Objects.requireNonNull(downloadExtra);
                String installerPackageName = downloadTracker.packageManager.getInstallerPackageName(downloadTracker.packageInfo.packageName);
                // Installer names longer than 200 characters are cut to their first 200.
                if (installerPackageName != null && installerPackageName.length() > 200) {
                    installerPackageName = installerPackageName.substring(0, 200);
                }
                // Referrer extras are read from the tracker's preferences only when the installer
                // is "com.android.vending"; for any other or missing installer they stay null.
                String referrerExtras = (installerPackageName == null || !installerPackageName.equals("com.android.vending")) ? null : downloadTracker.tracker.sdk.preferences.getString("referrer.extras", null);
                if (referrerExtras != null) {
                    // For example, installer "com.android.vending" with extras "a=1" becomes
                    // "com.android.vending/?a=1".
                    installerPackageName = installerPackageName + "/?" + referrerExtras;
                }
                String referrer = installerPackageName != null ? "http://" + installerPackageName : installerPackageName;
                EventTracker eventTracker = downloadTracker.tracker;
                // The event gets fixed category, action, name and path values, then the download
                // URL and referrer, and is sent through the tracker.
                trackEvent.set(QueryParam.EVENT_CATEGORY, "Application");
                trackEvent.set(QueryParam.EVENT_ACTION, "downloaded");
                trackEvent.set(QueryParam.ACTION_NAME, "application/downloaded");
                trackEvent.set(QueryParam.URL_PATH, "/application/downloaded");
                trackEvent.set(QueryParam.DOWNLOAD, downloadUrl.toString());
                trackEvent.set(QueryParam.REFERRER, referrer);
                eventTracker.track(trackEvent);
                Logger.tag(tag).logMessage("... app download tracked.");
                return;
            }
        }
    }

    /**
     * Constructor for the shipping-edit case; it always sets kind 1.
     */
    public EventRunnable(CommonShippingFragment target, boolean success, UserModel extra, Object[] data) {
        this.kind = 1;
        this.target = target;
        this.success = success;
        this.extra = extra;
        this.data = data;
    }
}
