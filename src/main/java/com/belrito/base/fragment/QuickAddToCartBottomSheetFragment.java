package com.belrito.base.fragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import models.CartItem;

/** The quick-add sheet: choose a product's variant and add it to the basket; its content comes with the add-to-basket job (J13). */
public class QuickAddToCartBottomSheetFragment extends DialogFragment {
    public View rootView, addButton;
    /** The add-to-basket animation. */
    public View animationView;
    public final ProductState productState = new ProductState();

    /** What is chosen in the sheet. */
    public static class ProductState {
        /** The chosen variant; null while the options do not name one. */
        public CartItem selectedVariant;
    }
}
