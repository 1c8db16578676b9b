package ui;

import android.view.View;

import com.belrito.base.activity.CommonLoginActivity;

/**
 * Main-thread steps, by kind: 3 ends a failed login's progress (overlay hidden, login button on);
 * made with a callback, 3 hands a collection's products to the basket widget's callback.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object callback;

    public UiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        // No callback selects the login branch of kind 3 in run().
        this.callback = null;
    }

    public UiTask(Object target, Object callback, int kind) {
        this.target = target;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback picks the kind-3 branch: with one, target must be a CollectionNode;
        // without, a CommonLoginActivity.
        if (kind == 3 && callback != null) {
            graph.GraphNode.ProductConnection products = ((graph.GraphNode.CollectionNode) target).getProducts();
            ((basket.BasketProductsCallback) callback).onProductsLoaded(
                    analytics.ProductMapper.toProducts(products.getEdges()), products.getPageInfo());
        } else if (kind == 3) {
            CommonLoginActivity activity = (CommonLoginActivity) target;
            // Overlay hidden and button enabled again so the customer can retry the login.
            activity.progressLayout.setVisibility(View.GONE);
            activity.loginButton.setEnabled(true);
        }
    }
}
