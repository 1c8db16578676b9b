/*
 * Handles the result of one automatic product query page and decides whether loading continues or
 * ends. On a usable page, it merges this page's products after any cached products, up to
 * settings.productLimit. If the limit is not yet reached and another page exists, it passes the
 * merged list and the last edge's cursor to AppBootstrap.loadProductDetails. Otherwise it appends
 * the products to the shared products list and stores one showcase item per product in the shared
 * productMap under the request's product group. Every branch ends with callback.onComplete(true);
 * the shared finished flag is set only on the error paths.
 */
package app.shopify;

import app.shopify.ResultCallback;
import analytics.ProductMapper;
import analytics.AppUtils;
import model.Product;
import models.CollectionRequest;
import models.ShowcaseItem;

import io.realm.RealmList;

import graph.QueryResult;
import graph.GraphNode.GraphQLWriter;
import graph.GraphNode.ProductEdge;
import graph.GraphNode.ProductList;
import graph.GraphNode.CollectionNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AutomaticProductsLoader implements Runnable {
    public final QueryResult result;
    public final GraphQLWriter query;
    public final AtomicBoolean finished;
    public final ResultCallback callback;
    /**
     * Products gathered before this page; may be null, and then only this page's products are
     * used.
     */
    public final RealmList cachedProducts;
    public final CollectionRequest settings;
    /**
     * Shared output list; products are appended only when loading ends here.
     */
    public final List products;
    /**
     * Shared map from product group to its showcase items; written only when loading ends here.
     */
    public final HashMap productMap;

    public AutomaticProductsLoader(QueryResult result, GraphQLWriter query, AtomicBoolean finished,
                            ResultCallback callback, RealmList cachedProducts,
                            CollectionRequest settings, List products, HashMap productMap) {
        this.result = result;
        this.query = query;
        this.finished = finished;
        this.callback = callback;
        this.cachedProducts = cachedProducts;
        this.settings = settings;
        this.products = products;
        this.productMap = productMap;
    }

    @Override
    public void run() {
        if (result instanceof QueryResult.QuerySuccess) {
            QueryResult.QuerySuccess success = (QueryResult.QuerySuccess) result;
            // If the response has errors, it is logged and the load ends, unless
            // AppBootstrap.isAccessDenied accepts the result; in that case the data is read as for
            // a normal response.
            if (success.response.hasErrors && !AppBootstrap.isAccessDenied(result)) {
                RequestErrorLogger.logRequestError(query, result, "Shopify", "loadAutomaticProducts", null);
                finished.set(true);
                callback.onComplete(true);
            } else {
                ProductList list = (ProductList) ((QueryResult.QuerySuccess) result).response.data;
                CollectionNode query = (CollectionNode) list.getData();
                // A missing collection, missing products, missing edges or an empty edge list ends
                // the load with no products added and productMap unchanged.
                if (query != null && query.getProducts() != null && query.getProducts().getEdges() != null && query.getProducts().getEdges().size() > 0) {
                    List edges = query.getProducts().getEdges();
                    // The last edge's cursor marks where this page stopped and is passed on if
                    // another page is requested.
                    ProductEdge lastProductEdge = (ProductEdge) edges.get(edges.size() - 1);
                    String lastCursor = lastProductEdge.getCursor();
                    RealmList itemsList = new RealmList();
                    RealmList list2 = ProductMapper.toProducts(query.getProducts().getEdges());
                    if (cachedProducts != null) {
                        itemsList.addAll(cachedProducts);
                        int size = cachedProducts.size();
                        // Fill up with new products only until the configured limit is reached
                        if (list2.size() + size > settings.productLimit) {
                            // Only enough new products are taken to reach the limit; for example,
                            // with 8 cached, 5 new and a limit of 10, 13 > 10, so subList(0, 2)
                            // adds 2 and the list holds 10.
                            itemsList.addAll(list2.subList(0, settings.productLimit - cachedProducts.size()));
                        } else {
                            itemsList.addAll(list2);
                        }
                    } else {
                        itemsList.addAll(list2);
                    }
                    // Another page is requested only while the merged list is below the limit and
                    // the server reports a next page. With a limit of 20 and 13 items, loading
                    // continues; with 10 of 10, it stops here.
                    if (itemsList.size() < settings.productLimit && query.getProducts().getPageInfo().getHasNextPage()) {
                        AppBootstrap.loadProductDetails(finished, products, productMap, callback, settings, itemsList, lastCursor);
                    } else {
                        products.addAll(itemsList);
                        RealmList productModels = new RealmList();
                        if (itemsList.size() > 0) {
                            Iterator it = itemsList.iterator();
                            while (it.hasNext()) {
                                Product product = (Product) it.next();
                                ShowcaseItem productModel = new ShowcaseItem();
                                // The id combines the group id, the product's id and the current
                                // time in milliseconds.
                                productModel.id = settings.productGroup.getId() + product.getShopifyId() + System.currentTimeMillis();
                                productModel.targetIds = AppUtils.encodeProductId(product.getShopifyId());
                                productModel.type = "PRODUCT";
                                productModels.add(productModel);
                            }
                        }
                        // An empty merged list still stores an empty list under the group.
                        productMap.put(settings.productGroup, productModels);
                        callback.onComplete(true);
                    }
                } else {
                    callback.onComplete(true);
                }
            }
        } else {
            // Any non-success result is logged and marks the load finished, but the callback still
            // receives true.
            RequestErrorLogger.logRequestError(query, result, "Shopify", "loadAutomaticProducts", null);
            finished.set(true);
            callback.onComplete(true);
        }
    }
}
