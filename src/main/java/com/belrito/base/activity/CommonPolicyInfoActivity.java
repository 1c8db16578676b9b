/*
 * Builds a close button, a title and a WebView, then queries the storefront GraphQL API for the
 * shop field with the intent's policy extra as a sub-field holding title and body. The answer
 * arrives in the client's callback and is unpacked down to the policy object. It is then posted to
 * the main looper, where show sets the title and renders the body as HTML.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;

import analytics.AppUtils;
import app.callbacks4.ActionClickListener3;
import graph.GraphNode;
import graph.QueryResult;
import graphql.ResponseData;
import kotlin.Unit;

/** One of the shop's policies (extra "policy": privacyPolicy, refundPolicy, termsOfService or shippingPolicy) as a page. */
public class CommonPolicyInfoActivity extends BelritoBaseActivity {
    public TextView titleView;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView close = new ImageView(this);
        close.setOnClickListener(new ActionClickListener3(this, 2));
        titleView = new TextView(this);
        webView = new WebView(this);
        root.addView(close);
        root.addView(titleView);
        root.addView(webView);
        setContentView(root);
        String policy = getIntent().getStringExtra("policy");
        GraphNode.GraphQLWriter query = GraphNode.query(new GraphNode.GraphQLQuery() {
            @Override
            public void define(GraphNode.GraphQLWriter writer) {
                writer.startField("shop");
                // The policy name goes into the query text unchanged; refundPolicy, for example,
                // gives {refundPolicy{title,body}} after the shop field.
                writer.builder.append('{').append(policy).append("{title,body}}");
            }
        });
        BelritoApplication.instance.getGraphClient().query(query).enqueue(result -> {
            // A result other than QuerySuccess, a missing shop or a shop without this policy all
            // leave shown null, which show treats as nothing to display.
            GraphNode.ProductList data = result instanceof QueryResult.QuerySuccess
                    ? (GraphNode.ProductList) ((QueryResult.QuerySuccess) result).response.data : null;
            GraphNode.Shop shop = data == null ? null : data.getShop();
            ResponseData shown = shop == null ? null : (ResponseData) shop.get(policy);
            // Views may only be changed on the main thread, so the result is posted there instead
            // of being shown from the callback.
            new Handler(Looper.getMainLooper()).post(() -> show(shown));
            // The callback is a Kotlin function type, so it has to return Unit.
            return Unit.INSTANCE;
        });
    }

    /** The policy's title and its text; a shop without the policy shows nothing. */
    public void show(ResponseData policy) {
        if (policy == null) {
            return;
        }
        titleView.setText((String) policy.get("title"));
        AppUtils.loadShopHtml(webView, AppUtils.buildHtml(this, (String) policy.get("body")));
    }
}
