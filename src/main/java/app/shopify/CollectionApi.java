package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import java.util.Collections;

import analytics.AppUtils;
import analytics.ProductMapper;
import analytics.ProductRepository;
import analytics.ResultCallback;
import graph.GraphNode;
import graph.QueryResult;
import graphql.GraphQlWriter;
import kotlin.Unit;
import models.CategoryModel;

/** Loads a collection by its handle (as shop links carry it), stores it as a category and reports on the main thread whether that worked. */
public final class CollectionApi {

    public static void fetchCollection(String handle, ResultCallback callback) {
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new GraphNode.GraphQLQuery() {
            @Override
            public void define(GraphNode.GraphQLWriter w) {
                w.startField("collection");
                w.builder.append("(handle:");
                GraphQlWriter.appendQuotedString(w.builder, handle);
                w.builder.append("){id,handle,title}");
            }
        });
        BelritoApplication.instance.getGraphClient().query(query).enqueue(result -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                GraphNode.CollectionNode node = result instanceof QueryResult.QuerySuccess
                        && !((QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.hasErrors
                        ? ((QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.data.getCollection() : null;
                if (node == null) {
                    RequestErrorLogger.logRequestError(query, result, "Shopify", "getShopifyCollectionByHandle", null);
                    callback.onResult2(false);
                    return;
                }
                CategoryModel category = ProductMapper.map(node, BelritoApplication.instance.categories);
                category.setHandle(node.getHandle());
                ProductRepository.loadProducts(Collections.singletonList(category), (success, data) -> callback.onResult2(success));
            });
            return Unit.INSTANCE;
        });
    }
}
