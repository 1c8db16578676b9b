/*
 * Loads the logged-in customer's orders with one GraphQL query built from the stored customer
 * access token. onCreateView builds the list, a progress view and a hidden empty text, then starts
 * the request. The result is handled on the UI thread: success goes to OrderLoadRunnable, while
 * failure hides the progress and shows the empty text. Each view is held under two field names
 * that point at the same object.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrito.BelritoApplication;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.callbacks.OrderLoadRunnable;
import app.shopify.CustomerOrdersCallback;
import app.shopify.ResultCallback;
import graph.GraphNode;
import models.UserModel;

import androidx.recyclerview.widget.RecyclerView;

/** The customer's orders page. */
public class CommonOrderFragment extends BaseFragment {
    /** The order list, shown once the orders have loaded, and the progress shown until then. */
    public RecyclerView orderList;
    public View loadingView;
    /** The same list and progress under the names the order callbacks use, and the text shown when there is no order. */
    public RecyclerView recyclerView;
    public View progressView, emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Both names refer to one RecyclerView, so a change made through either affects the same
        // view.
        recyclerView = orderList = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        progressView = loadingView = new ProgressBar(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("No orders yet");
        empty.setVisibility(View.GONE);
        emptyView = empty;
        root.addView(recyclerView);
        root.addView(progressView);
        root.addView(emptyView);
        // The request starts before root is attached to anything. The callback therefore checks
        // getActivity before touching views.
        loadOrders();
        return root;
    }

    /** The logged-in customer's orders, newest first, with their lines; OrderLoadRunnable shows them. */
    public void loadOrders() {
        UserModel user = ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
        // Without a user or a token, the empty string is sent as the token. The query still goes
        // out, and success or failure depends on the reply.
        String token = user == null || user.getAccessToken() == null ? "" : user.getAccessToken();
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new GraphNode.GraphQLQuery() {
            @Override
            public void define(GraphNode.GraphQLWriter w) {
                w.startField("customer");
                w.builder.append("(customerAccessToken:");
                // The token is written into the query text as a quoted string literal.
                graphql.GraphQlWriter.appendQuotedString(w.builder, token);
                // At most 50 orders are fetched, with reverse:true putting the newest first, and
                // at most 100 line items per order.
                w.builder.append("){orders(first:50,reverse:true){edges{node{id,name,orderNumber,processedAt,statusUrl,email,")
                        .append("financialStatus,fulfillmentStatus,totalPrice{amount,currencyCode},subtotalPrice{amount,currencyCode},")
                        .append("lineItems(first:100){edges{node{title,quantity,originalTotalPrice{amount,currencyCode},")
                        .append("variant{id,title,compareAtPrice{amount,currencyCode},product{id,handle,title}}}}},")
                        .append("successfulFulfillments{trackingInfo{number,url}}}}}}");
            }
        });
        BelritoApplication.instance.getGraphClient().query(query).enqueue(new CustomerOrdersCallback(query, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... results) {
                // A result that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (success) {
                        // The success path casts results[0] to GraphNode.OrderList.
                        new OrderLoadRunnable(CommonOrderFragment.this, (GraphNode.OrderList) results[0]).run();
                    } else {
                        // A failed load shows the same "No orders yet" text as an empty order
                        // list.
                        progressView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }));
    }
}
