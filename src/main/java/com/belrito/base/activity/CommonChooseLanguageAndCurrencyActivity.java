package com.belrito.base.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The language, currency and store chooser; comes with the language and currency job (J4). */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    /** The language and currency chosen on this screen. */
    public String languageCode;
    public models.CurrencyModel currency;

    /** Opens the currency list. */
    public void showCurrencyList() {
        startActivity(new android.content.Intent(this, CommonChooseCurrencyActivity.class));
    }

    /** The language when the screen opened. */
    public String initialLanguageCode;
    /** The store chosen on this screen (a multi-store shop), and the store list. */
    public String selectedStoreId;
    public RecyclerView storeRecyclerView;
    public View languageListLayout;

    public String getSelectedLanguageCode() {
        return languageCode;
    }

    public models.CurrencyModel getSelectedCurrency() {
        return currency;
    }

    public String getSelectedCurrencyCode() {
        return currency == null ? null : currency.code;
    }

    public void showLanguageList() {
        languageListLayout.setVisibility(View.VISIBLE);
    }

    public void hideLanguageList() {
        languageListLayout.setVisibility(View.GONE);
    }
}
