package app.shopify;

import models.Product;
import analytics.ProductMapper;
import analytics.ProductRepository;
import analytics.ToggleCallback;

/**
 * Turns a product-by-id response into a saved Product and reports whether that worked.
 */
public final class ProductResponseRunnable implements Runnable {
    public final ca.b_2 response;
    public final ca.o_2.ga_2 query;
    public final ToggleCallback listener;

    public ProductResponseRunnable(ca.b_2 response, ca.o_2.ga_2 query, ToggleCallback listener) {
        this.response = response;
        this.query = query;
        this.listener = listener;
    }


    @Override
    public final void run() {
        ca.b_2 response = this.response;
        ca.o_2.ga_2 query = this.query;
        ToggleCallback listener = this.listener;
        if (response instanceof ca.b_2.b_3) {
            ca.b_2.b_3 success = (ca.b_2.b_3) response;
            // An error response is still processed when AppBootstrap treats it as access denied,
            // so that case is not reported as a failure here.
            if (success.a.a && !AppBootstrap.isAccessDenied(response)) {
                RequestErrorLogger.logRequestError(query, response, "Shopify", "getShopifyProductById", null);
                listener.onResult(false);
            } else {
                ca.o_2.e9_2 firstProduct = (ca.o_2.e9_2) ((ca.o_2.fa_2) success.a.b).q();
                if (firstProduct != null) {
                    Product product = ProductMapper.toProduct(firstProduct);
                    if (product != null) {
                        // Runs before the product is saved; the save result, not this call, is
                        // what reaches the listener.
                        io.realm.m0_2.Q();
                        ProductRepository.saveProduct(product, new BooleanResultForwarder(listener));
                    } else {
                        // A node that cannot be mapped to a Product fails without logging, unlike
                        // the other failure paths.
                        listener.onResult(false);
                    }
                } else {
                    RequestErrorLogger.logRequestError(query, response, "Shopify", "getShopifyProductById", null);
                    listener.onResult(false);
                }
            }
        } else {
            RequestErrorLogger.logRequestError(query, response, "Shopify", "getShopifyProductById", null);
            listener.onResult(false);
        }
    }
}
