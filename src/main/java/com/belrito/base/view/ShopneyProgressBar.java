package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/** A loading overlay: a layout holding a centred spinning progress bar; shown and hidden as a whole. */
public class ShopneyProgressBar extends RelativeLayout {

    public ShopneyProgressBar(Context context) {
        // Both constructors share the set-up below; inflating from XML uses the two-argument form.
        this(context, null);
    }

    public ShopneyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred whatever size the overlay is given.
        params.addRule(CENTER_IN_PARENT);
        addView(spinner, params);
    }
}
