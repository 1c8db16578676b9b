/*
 * Receives an order translation outcome and hands it to the UI thread. onResult wraps itself, the
 * flag, the result data and the original order list in an EventRunnable of kind 0.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import com.belrito.base.fragment.CommonOrderFragment;

import app.shopify.ResultListener;
import graph.GraphNode;

public class OrderResultCallback implements ResultListener {

    public final GraphNode.OrderList order;
    public final CommonOrderFragment fragment;

    public OrderResultCallback(CommonOrderFragment fragment, GraphNode.OrderList order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        // Results that arrive after the fragment detaches are dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new EventRunnable(this, success, data, order, 0));
        }
    }
}
