package com.belrito.base.activity;

/** The currency list screen; comes with the language and currency job (J4). */
public class CommonChooseCurrencyActivity extends BelritoBaseActivity {
    public androidx.recyclerview.widget.RecyclerView recyclerView;
}
