/*
 * Checks the current stock of the requested product variants and reports which ones must be
 * reduced. For each returned variant that is for sale and not a gift card, a requested quantity
 * above the available one is capped to the available amount. A variant that is not for sale but
 * still appears in the application's variant quantities is set to 0. The listener gets true with a
 * map of variant id to new quantity when any were changed, true alone when none were, and false
 * after logging when the result failed or held no nodes.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import analytics.ProductRepository;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ProductVariantsCallback implements Runnable {
    public final graph.QueryResult result;
    public final LinkedHashMap quantities;
    public final ResultListener callback;
    public final graph.GraphNode.GraphQLWriter queryBuilder;

    @Override
    public final void run() {
        graph.QueryResult result = this.result;
        LinkedHashMap q = this.quantities;
        ResultListener l = this.callback;
        graph.GraphNode.GraphQLWriter query = this.queryBuilder;

        if (result instanceof graph.QueryResult.QuerySuccess) {
            graph.QueryResult.QuerySuccess success = (graph.QueryResult.QuerySuccess) result;
            graph.GraphNode.ProductList nodes = (graph.GraphNode.ProductList) success.response.data;

            // A success with null or empty nodes is handled like a failed request.
            if (nodes != null && nodes.getNodes() != null && nodes.getNodes().size() > 0) {
                List variants = nodes.getNodes();
                HashMap map = new HashMap<>();
                Iterator iter = variants.iterator();

                // Collects variants whose requested quantity is more than what is available
                while (iter.hasNext()) {
                    graph.GraphNode.ProductEdgeNode variantRaw = (graph.GraphNode.ProductEdgeNode) iter.next();
                    if (variantRaw != null) {
                        graph.GraphNode.ProductVariant variant = (graph.GraphNode.ProductVariant) variantRaw;
                        // A variant without a quantityAvailable value is skipped whether or not it
                        // is for sale.
                        if (variant.getQuantityAvailable() == null) continue;

                        if (variant.getAvailableForSale() != null && variant.getAvailableForSale()) {
                            String varId = variantRaw.getId().value;
                            boolean isGiftCard = false;

                            // The gift card flag comes from the stored variant and its product; if
                            // either lookup throws, the variant counts as not a gift card and is
                            // checked against stock.
                            try {
                                isGiftCard = ProductRepository.findProduct(io.realm.Realm.getDefaultInstance(), ProductRepository.findVariant(io.realm.Realm.getDefaultInstance(), varId).getProductId()).isGiftCard();
                            } catch (Exception ignored) {}

                            if (!isGiftCard) {
                                // A variant that is for sale with 0 available is not changed.
                                if (variant.getQuantityAvailable() == null || variant.getQuantityAvailable().intValue() >= 1) {
                                    Integer targetQty = (Integer) q.get(variant.getId().value);
                                    // Every variant that reaches this line needs an entry in the
                                    // requested quantities, or the unboxing throws.
                                    if (targetQty.intValue() > variant.getQuantityAvailable().intValue()) {
                                        // Requested 5 with 3 available stores 3; a request of 3 or
                                        // less stores nothing.
                                        map.put(variant.getId().value, variant.getQuantityAvailable().intValue() < 0 ? 0 : variant.getQuantityAvailable().intValue());
                                    }
                                }
                            }
                        } else if (BelritoApplication.instance.getVariantQuantities().get(variantRaw.getId().value) != null) {
                            // Only variants already in the application's quantity map are
                            // reported, so a variant that is not for sale and not in the map stays
                            // out of the result.
                            map.put(variant.getId().value, 0);
                        }
                    }
                }

                // Both branches report true; only the presence of the map shows that quantities
                // changed.
                if (map.size() > 0) {
                    l.onResult(true, map);
                } else {
                    l.onResult(true);
                }
            } else {
                RequestErrorLogger.logRequestError(query, result, "Shopify", "getProductVariantsByIds", null);
                l.onResult(false);
            }
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "getProductVariantsByIds", null);
            l.onResult(false);
        }
    }

    public ProductVariantsCallback(graph.QueryResult result, LinkedHashMap quantities, ResultListener callback, graph.GraphNode.GraphQLWriter queryBuilder) {
        this.result = result;
        this.quantities = quantities;
        this.callback = callback;
        this.queryBuilder = queryBuilder;
    }
}
