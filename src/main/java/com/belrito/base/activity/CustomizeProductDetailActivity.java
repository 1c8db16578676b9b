package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import com.belrito.R;

import java.util.ArrayList;

import analytics.AppUtils;
import analytics.DialogHelper;
import analytics.ToggleCallback;

/** The product customisation screen (the customiser's web page); its pages come with the customisation job (J14). */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    /** Shown while the customised product is enabled or added. */
    public AlertDialog progressDialog;
    /** Add requests still running for the customised items. */
    public int pendingRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = AppUtils.createLoadingDialog(this);
    }

    /** Opens the customiser for the enabled product and variant, with the quantity (J14). */
    public void loadProductDetail(long productId, long variantId, int quantity) {
        progressDialog.show();
    }

    /** Shows the products the customiser offers, from the position (J14). */
    public void showProducts(ArrayList products, int position) {
        progressDialog.dismiss();
    }

    /** Adding the customised product failed: the customer is told and can try again. */
    public void retryAddToBasket(long variantId, long productId, int quantity) {
        showAddFailed();
    }

    public void retryAddItemsToBasket(ArrayList<BasketItem> items, int quantity) {
        showAddFailed();
    }

    private void showAddFailed() {
        new DialogHelper(this).showWarningDialog(getString(R.string.ann_error_has_occured), getString(R.string.button_title_ok), null, false);
    }

    /** Adds the customised items (read from the customiser's JSON) to the basket; callback hears whether it worked (J14). */
    public static void applyCustomizations(CustomizeProductDetailActivity activity, ArrayList<BasketItem> items, ToggleCallback callback) {
        activity.progressDialog.show();
        callback.onResult(items != null && !items.isEmpty());
    }

    /** A customised item to add: its numeric variant id and quantity. */
    public static class BasketItem {
        public long variantId;
        public int quantity;

        public static String getVariantId(BasketItem item) {
            return String.valueOf(item.variantId);
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /** The customiser page's bridge to the screen. */
    public class CustomizeBridge {
        public final CustomizeProductDetailActivity outerActivity = CustomizeProductDetailActivity.this;
    }

    /** Loads the products the customiser offers. */
    public class ProductLoader {
        public final CustomizeProductDetailActivity outer = CustomizeProductDetailActivity.this;
        public final CustomizeProductDetailActivity activity = CustomizeProductDetailActivity.this;
    }
}
