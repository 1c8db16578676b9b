package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import analytics.AppUtils;
import analytics.ProductMapper;
import analytics.ProductRepository;
import analytics.ToggleCallback;
import graph.GraphNode;
import graph.QueryResult;
import graphql.GraphQlWriter;
import kotlin.Unit;
import model.Product;

/** Loads a product by its handle (as shop links carry it), stores it and reports on the main thread whether that worked. */
public final class ProductApi {

    public static void fetchProduct(String handle, ToggleCallback callback) {
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new GraphNode.GraphQLQuery() {
            @Override
            public void define(GraphNode.GraphQLWriter w) {
                w.startField("productByHandle");
                w.builder.append("(handle:");
                GraphQlWriter.appendQuotedString(w.builder, handle);
                w.builder.append("){");
                new ProductQueryBuilder().appendProductFields(new GraphNode.ProductFields(w.builder));
                w.builder.append('}');
            }
        });
        BelritoApplication.instance.getGraphClient().query(query).enqueue(result -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                GraphNode.ProductData node = result instanceof QueryResult.QuerySuccess
                        && !((QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.hasErrors
                        ? ((QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.data.getFirstProduct() : null;
                Product product = node == null ? null : ProductMapper.toProduct(node);
                if (product == null) {
                    RequestErrorLogger.logRequestError(query, result, "Shopify", "getShopifyProductByHandle", null);
                    callback.onResult(false);
                } else {
                    ProductRepository.saveProduct(product);
                    callback.onResult(true);
                }
            });
            return Unit.INSTANCE;
        });
    }
}
