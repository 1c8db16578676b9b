package app.callbacks;

import com.belrito.base.activity.BaseProductDetailActivity;

/** Told whether the size chart service (Kiwi) has a chart for the product shown. */
public interface ProductKiwiCallback extends BaseProductDetailActivity.KiwiCallback {
}
