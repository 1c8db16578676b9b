package com.belrito.base.fragment;

import com.belrito.BelritoApplication;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import analytics.AppUtils;
import analytics.MainThreadCallback2;
import analytics.TranslationBatcher;
import app.shopify.RequestErrorLogger;
import graph.GraphNode;
import graph.QueryResult;
import graphql.GraphQlWriter;
import kotlin.Unit;
import mapping.ItemConverter;
import model.FeatureFlags;
import models.CategoryModel;

/**
 * Pages through the store's collections for the all-collections pages: each call fetches the page
 * after the last cursor, appends its collection nodes (translated collections when a translation
 * service is on) to the page's list and reports success.
 */
public final class CollectionsPager {
    public static final int PAGE_SIZE = 20;

    /**
     * Cursor of the last edge received; while it is null the query asks for the first page.
     */
    public String cursor;
    public boolean hasNextPage = true;

    public void next(final List items, final Consumer<Boolean> done) {
        // Captured now because the response handler moves cursor to this page's last edge, and the
        // query must use the value from call time.
        final String after = cursor;
        final GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new GraphNode.GraphQLQuery() {
            @Override
            public void define(GraphNode.GraphQLWriter w) {
                w.startField("collections");
                w.builder.append("(first:").append(PAGE_SIZE);
                if (after != null) {
                    // The cursor is an opaque string placed in the query text, so it goes in
                    // quoted and escaped.
                    w.builder.append(",after:");
                    GraphQlWriter.appendQuotedString(w.builder, after);
                }
                w.builder.append("){pageInfo{hasNextPage},edges{cursor,node{id,handle,title,image{url}}}}");
            }
        });
        BelritoApplication.instance.getGraphClient().query(query).enqueue(result -> {
            // A failed request, or a reply carrying GraphQL errors, is logged and reported as
            // false; items, cursor and hasNextPage stay as they were.
            if (!(result instanceof QueryResult.QuerySuccess) || ((QueryResult.QuerySuccess) result).response.hasErrors) {
                RequestErrorLogger.logRequestError(query, result, "Shopify", "loadCollections", null);
                done.accept(false);
                return Unit.INSTANCE;
            }
            GraphNode.ProductList data = (GraphNode.ProductList) ((QueryResult.QuerySuccess) result).response.data;
            GraphNode.CollectionConnection collections = (GraphNode.CollectionConnection) data.get("collections");
            List<Object> page = new ArrayList<>();
            for (GraphNode.CollectionEdge edge : collections.getEdges()) {
                page.add(edge.getNode());
                // cursor ends on the last edge's cursor; an empty page leaves it unchanged.
                cursor = edge.getCursor();
            }
            // A missing hasNextPage counts as false, so paging stops.
            hasNextPage = Boolean.TRUE.equals(collections.getPageInfo().getHasNextPage());
            if (!FeatureFlags.isTranslationEnabled()) {
                items.addAll(page);
                done.accept(true);
                return Unit.INSTANCE;
            }
            // With a translation service on, the page's collections are listed in the chosen language and
            // stored (MainThreadResult).
            List<CategoryModel> translated = ItemConverter.convert(page);
            TranslationBatcher.translateProducts(translated, new MainThreadCallback2((ok, results) -> {
                // items get the translated models, not the raw nodes; results[0] must hold that
                // list.
                items.addAll((List<CategoryModel>) results[0]);
                done.accept(true);
            }, translated));
            return Unit.INSTANCE;
        });
    }

    /** The footer shown while a later page loads; hidden until the scroll listener shows it. */
    public static RelativeLayout footer(Context context) {
        RelativeLayout footer = new RelativeLayout(context);
        footer.addView(new ProgressBar(context));
        footer.setVisibility(View.GONE);
        return footer;
    }

    /** The page of an all-collections layout: the list, paged by the listener, over the footer. */
    public static View page(Context context, RecyclerView.Adapter adapter, RecyclerView.OnScrollListener listener, RelativeLayout footer) {
        RecyclerView list = new RecyclerView(context);
        list.setId(com.belrito.R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.addOnScrollListener(listener);
        FrameLayout page = new FrameLayout(context);
        page.addView(list);
        // The footer is added after the list, so the FrameLayout draws it above the list.
        page.addView(footer);
        return page;
    }
}
