/*
 * Shows a fetched order list, translating line item titles first when translation is on. The
 * progress and empty views are hidden first. Then it sets an OrderShopifyAdapter with the raw
 * orders, reports no translation through OrderResultCallback, or gathers the item and variant
 * titles of every order into one request answered through OrderUpdateCallback. Both translation
 * outcomes end in EventRunnable kind 0, which installs the adapter.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonOrderFragment;

import java.util.ArrayList;
import java.util.List;

import analytics.OrderUpdateCallback;
import analytics.TranslationHelper;
import graph.GraphNode;
import model.FeatureFlags;
import translation.TranslationItem;

public final class OrderLoadRunnable implements Runnable {
    public final CommonOrderFragment fragment;
    public final GraphNode.OrderList order;

    public OrderLoadRunnable(CommonOrderFragment commonOrderFragment, GraphNode.OrderList orderList) {
        this.fragment = commonOrderFragment;
        this.order = orderList;
    }

    @Override
    public final void run() {
        CommonOrderFragment commonOrderFragment = this.fragment;
        GraphNode.OrderList orderList = this.order;
        // Both views are hidden up front; emptyView is later handed to the adapter.
        commonOrderFragment.progressView.setVisibility(View.GONE);
        commonOrderFragment.emptyView.setVisibility(View.GONE);
        if (TranslationHelper.isTranslationEnabled()) {
            List<GraphNode.OrderEntry> orders = orderList.getOrders();
            // The callback is created before the flag checks so that every translation path
            // reports through it.
            OrderResultCallback orderResultCallback = new OrderResultCallback(commonOrderFragment, orderList);
            // The skip flag is checked before the enable flag. onResult(false) makes EventRunnable
            // show the untranslated orders.
            if (FeatureFlags.isOrderTranslationSkipped()) {
                orderResultCallback.onResult(false);
                return;
            }
            if (FeatureFlags.isOrderTranslationEnabled()) {
                // One flat list serves all orders. The index and position on each item record
                // which order and which line item it came from.
                ArrayList translationItems = new ArrayList();
                for (int i = 0; i < orders.size(); i++) {
                    GraphNode.OrderEntry orderEntry = orders.get(i);
                    ArrayList orderItems = new ArrayList();
                    // Orders with no order, no line items, no entries or zero entries add nothing.
                    if (orderEntry.getOrder() != null && orderEntry.getOrder().getLineItems() != null && orderEntry.getOrder().getLineItems().getEntries() != null && orderEntry.getOrder().getLineItems().getEntries().size() > 0) {
                        for (int i1 = 0; i1 < orderEntry.getOrder().getLineItems().getEntries().size(); i1++) {
                            if (!TextUtils.isEmpty(androidx.constraintlayout.core.state.p_2.a(orderEntry, i1).getLineItem().getTitle())) {
                                TranslationItem nameItem = new TranslationItem();
                                // For example, the title of the third line item of the first order
                                // gets index 0 and position 2.
                                nameItem.index = i;
                                nameItem.kind = "keyName";
                                nameItem.group = "order";
                                nameItem.source = androidx.constraintlayout.core.state.p_2.a(orderEntry, i1).getLineItem().getTitle();
                                nameItem.position = i1;
                                orderItems.add(nameItem);
                            }
                            // Default variant titles are not translated
                            if (androidx.constraintlayout.core.state.p_2.a(orderEntry, i1).getLineItem().getVariant() != null && !TextUtils.isEmpty(androidx.constraintlayout.core.state.p_2.a(orderEntry, i1).getLineItem().getVariant().getTitle()) && (!"Default Title".equalsIgnoreCase(androidx.constraintlayout.core.state.p_2.a(orderEntry, i1).getLineItem().getVariant().getTitle()) && !"Default".equalsIgnoreCase(androidx.constraintlayout.core.state.p_2.a(orderEntry, i1).getLineItem().getVariant().getTitle()))) {
                                // A variant item shares its line item's index and position with
                                // the title item and is told apart by kind.
                                TranslationItem variantItem = new TranslationItem();
                                variantItem.index = i;
                                variantItem.kind = "keyVariantType";
                                variantItem.group = "order";
                                variantItem.source = androidx.constraintlayout.core.state.p_2.a(orderEntry, i1).getLineItem().getVariant().getTitle();
                                variantItem.position = i1;
                                orderItems.add(variantItem);
                            }
                        }
                    }
                    // Each order's items are appended together, so the list follows order and line
                    // item sequence.
                    translationItems.addAll(orderItems);
                }
                // The request is sent even when no titles were found. OrderUpdateCallback receives
                // the same item list, the orders and the result callback.
                TranslationHelper.sendWeglotRequest(TranslationHelper.buildWeglotUrl(), translationItems, new OrderUpdateCallback(translationItems, orders, orderResultCallback));
            } else {
                // With translation on but neither flag set, the untranslated orders are shown.
                orderResultCallback.onResult(false);
            }
        } else {
            // With translation off, the adapter is set directly, bypassing OrderResultCallback and
            // EventRunnable.
            commonOrderFragment.recyclerView.setAdapter(new OrderShopifyAdapter(orderList.getOrders(), commonOrderFragment.getActivity(), commonOrderFragment.emptyView));
        }
    }
}
