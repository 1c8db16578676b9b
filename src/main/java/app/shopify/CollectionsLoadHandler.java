/*
 * Handles one page of the collections query and drives the paging. Each usable page is mapped to
 * app models and appended to a list that every page shares. While pageInfo reports another page,
 * the next fetch is started with the last edge's cursor, the same callback and the same list.
 * After the final page, products are loaded for all the gathered collections. A failure at any
 * step ends the chain with onComplete(false).
 */
package app.shopify;

import android.content.Context;

import com.belrito.BelritoApplication;

import app.shopify.ResultCallback;
import analytics.ProductMapper;
import analytics.ProductRepository;
import graph.GraphNode;
import graph.QueryResult;
import graph.ResponseEnvelope;
import graphql.ResponseData;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionsLoadHandler implements Function1 {
    public final GraphNode.GraphQLWriter query;
    public final ResultCallback callback;
    /**
     * Accumulator passed unchanged from page to page, so it holds the mapped collections of every
     * page fetched so far.
     */
    public final ArrayList collections;
    public final Context context;

    @Override
    public final Object invoke(Object value) {
        GraphNode.GraphQLWriter query = this.query;
        ResultCallback callback = this.callback;
        ArrayList collections = this.collections;
        Context context = this.context;
        QueryResult result = (QueryResult) value;
        if (result instanceof QueryResult.QuerySuccess) {
            ResponseEnvelope collectionResult = ((QueryResult.QuerySuccess) result).response;
            if (collectionResult.failed) {
                RequestErrorLogger.logRequestError(query, result, "Shopify", "loadShopifyCollections", null);
                callback.onComplete(false);
            } else {
                ResponseData collectionData = (GraphNode.ProductList) collectionResult.data;
                ResponseData collectionQueryData = (GraphNode.CollectionConnection) collectionData.getField("collections");
                ArrayList collectionEdges = (ArrayList) ((GraphNode.CollectionConnection) collectionData.getField("collections")).getEdges();
                // A page without edges ends the chain at once with onComplete(true), and no
                // product load is started.
                if (collectionEdges.size() > 0) {
                    List<CategoryDto> categories = BelritoApplication.instance.categories;
                    // Temporary holder for this page's mapped items before they are added to the
                    // shared list.
                    io.realm.RealmList collectionRealmList = new io.realm.RealmList<>();
                    Iterator iterator = collectionEdges.iterator();

                    while (iterator.hasNext()) {
                        GraphNode.CollectionEdge item = (GraphNode.CollectionEdge) iterator.next();
                        // Null edges and null nodes are skipped, so fewer items can be added than
                        // the page has edges.
                        if (item != null && item.getNode() != null) {
                            collectionRealmList.add(ProductMapper.map(item.getNode(), categories));
                        }
                    }

                    collections.addAll(collectionRealmList);
                    // The cursor comes from the last edge even when its node was skipped; with
                    // three edges, for example, it is read from index 2.
                    String lastCursor = (String) ((GraphNode.CollectionEdge) collectionEdges.get(collectionEdges.size() - 1)).getField("cursor");
                    if (((GraphNode.PageInfo) collectionQueryData.getField("pageInfo")).getHasNextPage()) {
                        AppBootstrap.fetchPageContent(context, lastCursor, callback, collections);
                    } else {
                        io.realm.Realm.getDefaultInstance();
                        // Completion is then reported through a StoreResultCallback that wraps the
                        // original callback.
                        ProductRepository.loadProducts(collections, new StoreResultCallback(callback));
                    }
                } else {
                    callback.onComplete(true);
                }
            }
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "loadShopifyCollections", null);
            callback.onComplete(false);
        }
        return Unit.INSTANCE;
    }

    public CollectionsLoadHandler(GraphNode.GraphQLWriter query, ResultCallback callback, ArrayList collections, Context context) {
        this.query = query;
        this.callback = callback;
        this.collections = collections;
        this.context = context;
    }
}
