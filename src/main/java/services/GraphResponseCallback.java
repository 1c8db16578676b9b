/*
 * Handles the answer to the product recommendations query. A success whose response has no errors
 * has its productRecommendations nodes mapped to Products, saved to the repository and passed to
 * the listener with true. Any other outcome is logged with the query, and the listener gets false
 * alone.
 */
package services;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductMapper;
import analytics.ProductRepository;
import app.shopify.RequestErrorLogger;
import app.shopify.ResultListener;
import graph.GraphNode;
import graph.QueryResult;
import graphql.ResponseData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.Product;

/**
 * Kind 1: the answer of a RecommendationQuery. The recommended products are stored and handed on
 * as onResult(true, list); a failed request gives onResult(false).
 */
public final class GraphResponseCallback implements Function1<QueryResult<GraphNode.ProductList>, Unit> {
    public final GraphNode.GraphQLWriter query;
    public final ResultListener callback;
    public final int kind;

    public GraphResponseCallback(GraphNode.GraphQLWriter query, ResultListener callback, int kind) {
        this.query = query;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(QueryResult<GraphNode.ProductList> result) {
        // A QuerySuccess whose response has errors counts as a failure, just like a non-success
        // result.
        if (result instanceof QueryResult.QuerySuccess
                && !((QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.hasErrors) {
            GraphNode.ProductList data = ((QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.data;
            List<Product> products = new ArrayList<>();
            Object recommended = data.get("productRecommendations");
            // When the field is missing or not a list, an empty list is saved and still reported
            // as success.
            if (recommended instanceof List) {
                for (Object node : (List<?>) recommended) {
                    // Nodes that are not ProductData, or that map to null, are dropped.
                    Product product = node instanceof GraphNode.ProductData
                            ? ProductMapper.toProduct((GraphNode.ProductData) node) : null;
                    if (product != null) {
                        products.add(product);
                    }
                }
            }
            ProductRepository.saveProducts(products);
            callback.onResult(true, products);
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "getProductRecommendations", null);
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
