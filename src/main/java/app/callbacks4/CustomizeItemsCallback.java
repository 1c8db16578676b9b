package app.callbacks4;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

import analytics.ToggleCallback;

/** Told whether the customised items could be added; the basket step runs on the UI thread (ProductBasketAddRunnable). */
public final class CustomizeItemsCallback implements ToggleCallback {
    public final CustomizeProductDetailActivity.CustomizeBridge task;
    public final ArrayList<CustomizeProductDetailActivity.BasketItem> items;

    public CustomizeItemsCallback(CustomizeProductDetailActivity.CustomizeBridge task, ArrayList<CustomizeProductDetailActivity.BasketItem> items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void onResult(boolean success) {
        CustomizeProductDetailActivity activity = task.outerActivity;
        activity.runOnUiThread(new ProductBasketAddRunnable(activity, success, items, 1));
    }
}
