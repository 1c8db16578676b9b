package productdetail;

import android.webkit.WebView;

import model.Product;

/** The product whose information tabs are built, and the web view its description goes into. */
public final class ProductDetailController {
    public final Product product;
    public final WebView webView;

    /**
     * Both are kept as given; neither is checked for null here.
     */
    public ProductDetailController(Product product, WebView webView) {
        this.product = product;
        this.webView = webView;
    }
}
