/*
 * Handles the result of a product load and reaches the activity through the loader's outer field.
 * On success the activity's showProducts receives the captured product list and 0. On failure an
 * error warning appears whose button runs ActionRunnable kind 0 on the activity.
 */
package app.callbacks4;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import analytics.DialogHelper;
import analytics.ResultCallback;
import com.belrito.R;

import java.util.ArrayList;

public final class ProductCustomizeCallback2 implements ResultCallback {
    public final CustomizeProductDetailActivity.ProductLoader holder;
    public final ArrayList products;
    
public ProductCustomizeCallback2(CustomizeProductDetailActivity.ProductLoader loader, ArrayList arrayList) {
        this.holder = loader;
        this.products = arrayList;
    }

    @Override
    public final void onResult2(boolean success) {
        CustomizeProductDetailActivity.ProductLoader loader = this.holder;
        ArrayList arrayList = this.products;
        if (success) {
            CustomizeProductDetailActivity activity = loader.outer;
            activity.showProducts(arrayList, 0);
        } else {
            new DialogHelper(loader.outer).showWarningDialog(loader.outer.getString(R.string.ann_error_has_occured), loader.outer.getString(R.string.button_title_ok), new ActionRunnable(loader.outer, 0), false);
        }
    }
}
