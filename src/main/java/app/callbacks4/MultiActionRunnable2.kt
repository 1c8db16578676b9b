/*
 * Runs one of two jobs chosen by actionId, and reads target, argument and secondArgument as the
 * types that job needs. Action 0 opens a product detail screen. Any other value handles a GraphQL
 * product-list reply: it either converts the nodes into Product objects and saves them, or logs
 * the failed request and reports false through the ToggleCallback.
 */
package app.callbacks4

import com.belrito.base.activity.BaseProductDetailActivity
import model.Product
import io.realm.Realm
import java.util.ArrayList
import app.shopify.RequestErrorLogger
import app.shopify.ResultNotifier
import app.shopify.AppBootstrap
import analytics.ProductMapper
import analytics.ProductRepository
import analytics.ToggleCallback

class MultiActionRunnable2(
    val target: Any,
    val argument: Any,
    val secondArgument: Any,
    val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> {
                val activity = target as BaseProductDetailActivity
                val fromPage = argument as String
                val screenName = secondArgument as String
                activity.openProductDetail(fromPage, screenName, 0)
            }
            else -> {
                // These casts are unchecked. target must be a QueryResult over a product list,
                // argument the writer used for the call, and secondArgument the callback to
                // notify.
                val result = target as graph.QueryResult<graph.GraphNode.ProductList>
                val callDetails = argument as graph.GraphNode.GraphQLWriter
                val toggleCallback = secondArgument as ToggleCallback
                // A response with errors is still used when the checker accepts it
                if (result is graph.QueryResult.QuerySuccess && (!result.a.a || AppBootstrap.isAccessDenied(result))) {
                    val graphQLObject = result.a.b
                    val productList: MutableList<Product?> = ArrayList()
                    val products = (graphQLObject as graph.GraphNode.ProductList).r()
                    // Null nodes, and nodes that ProductMapper maps to null, are skipped, so the
                    // saved list can be shorter than the reply.
                    for (prod in products) {
                        if (prod != null) {
                            val item = ProductMapper.toProduct(prod as graph.GraphNode.ProductData)
                            if (item != null) productList.add(item)
                        }
                    }
                    Realm.getDefaultInstance()
                    // The callback is not called directly on this path. It is passed to
                    // saveProducts wrapped in a ResultNotifier.
                    ProductRepository.saveProducts(productList, ResultNotifier(toggleCallback))
                } else {
                    RequestErrorLogger.logRequestError(callDetails, result, "Shopify", "getShopifyProductsByIds", null)
                    toggleCallback.onResult(false)
                }
            }
        }
    }
}
