/*
 * Serves two unrelated callbacks through three Object fields that each method reads differently.
 * As a detail-ready listener, it treats them as a product-detail activity, a container view and a
 * controller, and runs a ProductDetailUiRunnable on that activity's UI thread. As a result
 * callback, it treats them as a type-3 collection fragment, a list and an adapter, and posts a
 * mode-0 CollectionUpdateTask to the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.util.List;

import analytics.ResultCallback;
import productdetail.ProductDetailController;
import productui.ProductDetailUiRunnable;

public final class ProductDetailLoadCallback
        implements ResultCallback, BaseProductDetailActivity.ProductDetailReadyListener {

    /**
     * What these three fields mean depends on which callback is used; note that the constructor
     * takes activity before container.
     */
    public final Object container;
    public final Object activity;
    public final Object controller;

    public ProductDetailLoadCallback(Object activity, Object container, Object controller) {
        this.container = container;
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void onProductDetailReady(boolean available) {
        // For this method, activity must be a Theme1ProductDetailActivity, container a ViewGroup
        // and controller a ProductDetailController, or the casts throw.
        Theme1ProductDetailActivity act = (Theme1ProductDetailActivity) activity;
        ViewGroup cont = (ViewGroup) container;
        ProductDetailController detailController = (ProductDetailController) controller;
        act.runOnUiThread(new ProductDetailUiRunnable(act, available, cont, detailController));
    }

    @Override
    public void onResult2(boolean success) {
        // Here activity must hold an AllCollectionType3Fragment and container a List, or the casts
        // throw ClassCastException.
        AllCollectionType3Fragment fragment = (AllCollectionType3Fragment) activity;
        List lst = (List) container;
        AllCollectionsType3Adapter adapter = (AllCollectionsType3Adapter) controller;
        new Handler(Looper.getMainLooper()).post(new CollectionUpdateTask(fragment, success, lst, adapter));
    }
}
