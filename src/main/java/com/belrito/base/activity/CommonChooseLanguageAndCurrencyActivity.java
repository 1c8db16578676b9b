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
    /** The saved store when the screen opened. */
    public String shownStoreId;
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

    /** The rows of the screen: the settings' languages, currencies and the chosen store, a tap each. */
    public android.widget.LinearLayout languageRows, currencyRows, storeRows;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.LinearLayout root = new android.widget.LinearLayout(this);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        languageRows = addSection(root);
        currencyRows = addSection(root);
        storeRows = addSection(root);
        languageListLayout = languageRows;
        initialLanguageCode = model.FeatureFlags.getLanguageCode();
        for (models.LanguageOption option : model.FeatureFlags.getLanguages()) {
            addRow(languageRows, option.getName(), v -> choose(option.getCode(), null, null));
        }
        models.AppConfig config = analytics.ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        if (analytics.AppUtils.isCurrencySelectionEnabled()) {
            for (String code : config.getSupportedCurrencies()) {
                addRow(currencyRows, code, v -> {
                    models.CurrencyModel chosen = new models.CurrencyModel();
                    chosen.code = code;
                    choose(null, chosen, null);
                });
            }
        }
        String store = com.belrito.BelritoApplication.instance.sharedPreferences.getString("multiStoreSelectedStore", "");
        shownStoreId = store;
        if (analytics.AppUtils.isStoreSelectionEnabled()) {
            addRow(storeRows, store, v -> startActivityForResult(
                    new android.content.Intent(this, CommonMultiStoreListActivity.class), 900));
        }
        setContentView(root);
    }

    private android.widget.LinearLayout addSection(android.widget.LinearLayout root) {
        android.widget.LinearLayout section = new android.widget.LinearLayout(this);
        section.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.addView(section);
        return section;
    }

    private void addRow(android.widget.LinearLayout section, String text, View.OnClickListener click) {
        android.widget.TextView row = new android.widget.TextView(this);
        row.setText(text);
        row.setOnClickListener(click);
        section.addView(row);
    }

    /**
     * Returns the choice as the home screen's onActivityResult(900) reads it: a new language as
     * "languageCode", a new store as "multiStoreSelectedStore", a currency as "currencyCode"; an
     * unchanged language is not returned, so it restarts nothing.
     */
    public void choose(String language, models.CurrencyModel chosenCurrency, String storeId) {
        android.content.Intent result = new android.content.Intent();
        if (language != null && !language.equalsIgnoreCase(initialLanguageCode)) {
            languageCode = language;
            com.belrito.BelritoApplication.instance.sharedPreferences.edit().putString("languageCode", language).commit();
            result.putExtra("languageCode", language);
        }
        if (chosenCurrency != null) {
            currency = chosenCurrency;
            analytics.AppUtils.saveSelectedCurrency(chosenCurrency);
            result.putExtra("currencyCode", chosenCurrency);
        }
        if (storeId != null) {
            selectedStoreId = storeId;
            com.belrito.BelritoApplication.instance.sharedPreferences.edit().putString("multiStoreSelectedStore", storeId).commit();
            result.putExtra("multiStoreSelectedStore", storeId);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The store list saves the chosen store itself (ProfileBlogClickListener kind 1); only a
        // store other than the one shown is a change.
        String store = com.belrito.BelritoApplication.instance.sharedPreferences.getString("multiStoreSelectedStore", "");
        if (requestCode == 900 && resultCode == RESULT_OK && !store.equals(shownStoreId)) {
            choose(null, null, store);
        }
    }
}
