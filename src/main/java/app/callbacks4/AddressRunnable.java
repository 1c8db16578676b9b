/*
 * Handles two unrelated asynchronous results chosen by mode. Mode 0 reacts to an address deletion
 * in the address chooser, and any other mode renders returned HTML in a loyalty fragment's web
 * view. The target must be an AddressAdapter for mode 0 and a LoyaltyLionFragment otherwise. The
 * first element of results carries either the error message or the HTML.
 */
package app.callbacks4;

import android.view.View;
import android.app.Activity;
import android.text.TextUtils;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

import analytics.AnalyticsTracker;
import analytics.AnalyticsManager;
import analytics.AppUtils;
import analytics.DialogHelper;
import analytics.ProductRepository;
import models.AnalyticsEvent;
import models.UserModel;
import com.belrito.R;

public final class AddressRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public AddressRunnable(Object target, boolean success, Object[] results, int mode) {
        this.mode=mode;
        this.target = target;
        this.success = success;
        this.results = results;
    }
    public final boolean success;
    public final Object[] results;


    @Override
    public final void run() {
        switch (mode){
            case 0: {
                CommonChooseAdressActivity.AddressAdapter adapter = (CommonChooseAdressActivity.AddressAdapter) this.target;
                Object[] results = this.results;
                if (this.success && results != null) {
                    // The user id falls back to an empty string when there is no stored user or
                    // its id is empty, and that skips the customer event further down.
                    UserModel user = ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
                    String userId;
                    if (user != null && !TextUtils.isEmpty(user.getId())) {
                        userId = user.getId();
                    } else {
                        userId = "";
                    }
                    AnalyticsTracker.getInstance();
                    AnalyticsManager tracker = AnalyticsManager.getInstance();
                    // The manager's shared event object is overwritten field by field and then
                    // dispatched, so label is set to null to stop a previous event's label from
                    // leaking into this one.
                    AnalyticsEvent event = tracker.event;
                    AnalyticsEvent.EventType action = AnalyticsEvent.EventType.ADDRESS_DELETED;
                    event.action = action.toString();
                    event.category = AnalyticsEvent.EventCategory.CHECKOUT.toString();
                    event.platform = "ANDROID";
                    event.label = null;
                    tracker.dispatchEvent(event);
                    if (userId != null && !TextUtils.isEmpty(userId)) {
                        AnalyticsManager.getInstance().trackCustomerEvent(userId, action.toString());
                    }
                    CommonChooseAdressActivity activity = adapter.activity;
                    // Reloading the list makes the deleted address disappear; the save button and
                    // progress view are left untouched on this path.
                    activity.loadAddresses();
                } else {
                    // Re-enabling save and hiding progress lets the user try again after a failed
                    // deletion.
                    adapter.activity.saveButton.setEnabled(true);
                    adapter.activity.progressLayout.setVisibility(View.GONE);
                    Activity activity = adapter.activity;
                    // The dialog shows results[0] when it exists and is not null, and the generic
                    // error string otherwise. For example, {"Not found"} shows that text, while
                    // null, {} or {null} show the fallback.
                    new DialogHelper(activity)
                            .showMessage(String.valueOf(results != null && results.length > 0 && results[0] != null ? results[0]
                                    : activity.getString(R.string.ann_error_has_occured)),
                                    adapter.activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                }
                break;
            }
            default: {
                LoyaltyLionFragment fragment = (LoyaltyLionFragment) this.target;
                if (this.success) {
                    // Only a success renders; on failure the web view keeps its current content.
                    // The https base URL built from the shop domain makes relative links in the
                    // HTML resolve against the shop.
                    String html = AppUtils.buildHtml(fragment.getSafeContext(), (String) this.results[0]);
                    fragment.webView.loadDataWithBaseURL("https://" + ProductRepository.getShopSettings(io.realm.Realm.getDefaultInstance()).getDomain(), html,
                            "text/html; charset=utf-8", "UTF-8", null);
                }
            }
        }

    }
}
