/*
 * Handles the answer to the start-up shop query, with the AppBootstrap passed as target. The kind
 * is stored but never read by run, so every instance takes the same path.
 */
package com.appsflyer.internal;

import com.belrito.BelritoApplication;

import analytics.ProductRepository;
import app.shopify.AppBootstrap;
import app.shopify.RequestErrorLogger;
import graph.GraphNode;
import graph.QueryResult;
import graphql.ResponseData;
import models.ShopModel;

/**
 * Kind 1, on the main thread: the start-up's shop query answered. The shop's currency is stored
 * with the shop settings; a failed query is logged and reported to the start-up listener.
 */
public final class r_2 implements Runnable {
    public final Object target;
    public final QueryResult result;
    /**
     * The query that was sent, kept only so a failure can be logged together with it.
     */
    public final GraphNode.GraphQLWriter query;
    public final int kind;

    public r_2(Object target, QueryResult result, GraphNode.GraphQLWriter query, int kind) {
        this.target = target;
        this.result = result;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppBootstrap bootstrap = (AppBootstrap) target;
        // A response counts as failed when it is not a QuerySuccess and also when it is one whose
        // response reports errors, so the field reads below only see an error-free response.
        if (result instanceof QueryResult.QuerySuccess && !((QueryResult.QuerySuccess) result).response.hasErrors) {
            ResponseData root = ((QueryResult.QuerySuccess) result).response.data;
            ResponseData shop = (ResponseData) root.get("shop");
            ResponseData payment = (ResponseData) shop.get("paymentSettings");
            ShopModel settings = ProductRepository.getShopSettings(bootstrap.realm);
            settings.currencyCode = (String) payment.get("currencyCode");
            ProductRepository.c0(settings, bootstrap.realm);
            // Dropping the cached shop makes the next getStoreConfig read the settings from Realm
            // again, rather than return the older cached copy.
            BelritoApplication.instance.storeConfig = null;
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "shop", null);
            AppBootstrap.notifyFailure(bootstrap, new Exception("shop query failed"), 0);
        }
    }
}
