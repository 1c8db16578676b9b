package com.belrito.base.activity;

import android.widget.RelativeLayout;

/** The native checkout screen; its steps come with the checkout job (J18). */
public class CommonCheckoutActivity extends BelritoBaseActivity {
    public RelativeLayout progressLayout;

    public RelativeLayout getProgressBar() {
        return progressLayout;
    }

    /** Where the checkout was opened from, e.g. "MY_ACCOUNT". */
    public String source;
    /** A saved address goes back to the basket instead of on to the next step. */
    public boolean returnToCart;
    /** Where the address page was left for: "MY_ACCOUNT" after an edit from the account, else "". */
    public String origin = "";

    /** The checkout was opened from the account page (to add or edit an address). */
    public boolean fromAccount;
    /** The loading overlays (the callers name them several ways). */
    public android.view.View loadingView, progressView;
}
