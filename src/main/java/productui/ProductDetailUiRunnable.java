/*
 * A Runnable that carries the activity, the availability flag, the container and the controller
 * until it runs. It then hands them to ProductTabsBinder, which does the actual tab building.
 */
package productui;

import android.view.ViewGroup;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.callbacks4.ProductTabsBinder;
import productdetail.ProductDetailController;

/** Builds the product's information tabs (or the plain description) once they are ready. */
public final class ProductDetailUiRunnable implements Runnable {
    public final Theme1ProductDetailActivity activity;
    public final boolean available;
    public final ViewGroup container;
    public final ProductDetailController controller;

    public ProductDetailUiRunnable(Theme1ProductDetailActivity activity, boolean available,
                                   ViewGroup container, ProductDetailController controller) {
        this.activity = activity;
        this.available = available;
        this.container = container;
        this.controller = controller;
    }

    @Override
    public void run() {
        // A new binder is made on every run from the controller's product and web view. The
        // availability flag is passed to onResult2, which chooses what the binder builds.
        new ProductTabsBinder(activity, controller.product, controller.webView, container).onResult2(available);
    }
}
