package com.belrito.base.activity;

/** The order note screen; comes with the checkout job (J18). */
public class CommonOrderNoteActivity extends BelritoBaseActivity {
    public android.view.View progressLayout;
}
