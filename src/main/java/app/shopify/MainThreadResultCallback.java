/*
 * Moves a result onto the main thread for a products listener. It posts a ResultDispatchTask with
 * the success flag, the stored collection node, the result arguments and the stored list.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import app.listeners.ProductsListener;

import io.realm.RealmList;

import graph.GraphNode.CollectionNode;

public final class MainThreadResultCallback implements ResultListener {
    /**
     * Despite its name, this holds a collection node, not a product list.
     */
    public final CollectionNode cachedProducts;
    public final RealmList cachedList;
    public final ProductsListener listener;

    public MainThreadResultCallback(CollectionNode cachedProducts, RealmList cachedList, ProductsListener listener) {
        this.cachedProducts = cachedProducts;
        this.cachedList = cachedList;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, Object[] args) {
        CollectionNode products = cachedProducts;
        RealmList list = cachedList;
        ProductsListener cb = listener;
        new Handler(Looper.getMainLooper()).post(new ResultDispatchTask(success, products, args, list, cb));
    }
}
