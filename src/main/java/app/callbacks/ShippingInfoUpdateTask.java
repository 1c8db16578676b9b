/*
 * Handles a checkout shipping update on the UI thread by first hiding the progress view. On
 * success it notifies the fragment and, when Firebase is enabled, reports an add_shipping_info
 * event with the shipping line's price, currency, title and one item bundle per basket line. On
 * failure it shows an error dialog.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.model.klaviyo.FirebaseItem;

import java.util.ArrayList;
import java.util.Iterator;

import analytics.AnalyticsManager;
import analytics.AppUtils;
import analytics.DialogHelper;
import common.FirebaseAnalyticsHelper;
import graph.GraphNode;
import model.FeatureFlags;
import com.belrito.R;

public class ShippingInfoUpdateTask implements Runnable {
    public final CommonReviewFragment fragment;
    public final boolean success;
    public final Object[] results;

    public ShippingInfoUpdateTask(
            CommonReviewFragment fragment, boolean success, String source,
            Object[] results) {
        this.fragment = fragment;
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {
        fragment.progressView.setVisibility(View.GONE);
        if (success) {
            // The fragment is told about the new shipping line before any analytics work, so
            // reporting problems come after that notification.
            fragment.onShippingLineUpdated();
            AnalyticsManager.getInstance();
            FirebaseAnalyticsHelper analyticsHelper = FirebaseAnalyticsHelper.getInstance();
            GraphNode.Basket basket = BelritoApplication.instance.checkout;
            // Report the chosen shipping tier and the basket items to Firebase
            if (FeatureFlags.isFirebaseEnabled() && basket != null && basket.getShippingLine() != null
                    && basket.getShippingLine() != null && basket.getLineItems() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("currency", basket.getShippingLine().getPrice().getCurrencyCode().toString());
                bundle.putString("value", basket.getShippingLine().getPrice().getAmount());
                bundle.putString("shipping_tier", basket.getShippingLine().getTitle());
                ArrayList list = new ArrayList<>();
                Iterator iterator = androidx.constraintlayout.core.state.q_2.a(basket);
                // Each element the iterator yields is treated as a CartItemModel. An item is added
                // even when its node, variant or product is missing, leaving that item's fields at
                // their defaults.
                while (iterator.hasNext()) {
                    GraphNode.CartItemModel edge = (GraphNode.CartItemModel) iterator.next();
                    FirebaseItem item = new FirebaseItem();
                    if (edge.getNode() != null && edge.getNode().getVariant() != null
                            && edge.getNode().getVariant().getProduct() != null) {
                        item.itemId = edge.getNode().getVariant().getProduct().getId().value;
                        item.itemName = edge.getNode().getTitle();
                        item.quantity = edge.getNode().getQuantity();
                        if (edge.getNode().getVariant() != null && edge.getNode().getVariant().getPrice() != null) {
                            // Price is parsed from the variant's amount string and stays unset
                            // when the variant has no price.
                            item.itemPrice = AppUtils.parsePrice(edge.getNode().getVariant().getPrice().getAmount());
                        }
                    }
                    list.add(item);
                }
                // The FirebaseItem list becomes a parallel array of bundles; for example, two
                // basket lines yield a two-element items array.
                Parcelable[] parcelables = new Parcelable[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    parcelables[i] = analyticsHelper.createItemBundle(((FirebaseItem) list.get(i)).itemId,
                            ((FirebaseItem) list.get(i)).itemName, ((FirebaseItem) list.get(i)).quantity,
                            ((FirebaseItem) list.get(i)).itemPrice);
                }
                bundle.putParcelableArray("items", parcelables);
                analyticsHelper.firebaseAnalytics.a.zza("add_shipping_info", bundle);
            }
        } else {
            // The dialog message is results[0] as a String when present, else the generic error
            // text; the OK label is upper-cased.
            new DialogHelper(fragment.getHostActivity()).showErrorDialog(fragment.getString(R.string.ann_error_has_occured),
                    results != null && results.length > 0 ? (String) results[0] : fragment.getString(R.string.ann_error_has_occured),
                    fragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}
