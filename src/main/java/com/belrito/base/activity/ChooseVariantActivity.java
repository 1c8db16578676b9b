package com.belrito.base.activity;

import android.view.View;
import android.widget.TextView;

/** The variant and quantity chooser of a product; its lists come with the product detail job (J11). */
public class ChooseVariantActivity extends BelritoBaseActivity {
    /** The chosen quantity, shown as a plain number. */
    public TextView quantityView;
    /** The dimmed background, and the close button of the sheet. */
    public View overlayView, closeButton;
    public String productId;
}
