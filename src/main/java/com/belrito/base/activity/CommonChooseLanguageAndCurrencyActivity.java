package com.belrito.base.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The language, currency and store chooser. */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    /** The language and currency chosen on this screen. */
    public String languageCode;
    public models.CurrencyModel currency;

    /** Opens the currency list; its result comes back as request 900 with the picked currency. */
    public void showCurrencyList() {
        // Request 900 is shared with the store list. onActivityResult tells the two apart by
        // whether a "currencyCode" extra came back.
        startActivityForResult(new android.content.Intent(this, CommonChooseCurrencyActivity.class), 900);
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
    /** Returns what was chosen (ActionClickListener kind 1). */
    public android.widget.Button applyButton;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.LinearLayout root = new android.widget.LinearLayout(this);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        languageRows = addSection(root);
        currencyRows = addSection(root);
        storeRows = addSection(root);
        // This first points at the bare rows. addChooserButtons later points it at the wrapper
        // holding the rows and their close button.
        languageListLayout = languageRows;
        initialLanguageCode = model.FeatureFlags.getLanguageCode();
        for (models.LanguageOption option : model.FeatureFlags.getLanguages()) {
            addRow(languageRows, option.getName(), v -> choose(option.getCode(), null, null));
        }
        models.AppConfig config = analytics.ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        if (analytics.AppUtils.isCurrencySelectionEnabled()) {
            // Whenever currency selection is enabled, this needs a stored config with supported
            // currencies.
            for (String code : config.getSupportedCurrencies()) {
                addRow(currencyRows, code, v -> {
                    // Only the code is set here, with no symbol. A tap saves and returns this
                    // currency at once.
                    models.CurrencyModel chosen = new models.CurrencyModel();
                    chosen.code = code;
                    choose(null, chosen, null);
                });
            }
        }
        // This is "" when no store was saved. shownStoreId is the baseline that onActivityResult
        // compares against.
        String store = com.belrito.BelritoApplication.instance.sharedPreferences.getString("multiStoreSelectedStore", "");
        shownStoreId = store;
        if (analytics.AppUtils.isStoreSelectionEnabled()) {
            // The row shows the store id. The store list screen answers as request 900 as well.
            addRow(storeRows, store, v -> startActivityForResult(
                    new android.content.Intent(this, CommonMultiStoreListActivity.class), 900));
            showStoreList(root);
        }
        // The current language and currency are the choice until a row or the store list changes it.
        new app.callbacks4.CurrencyCodeListener(this).onLanguageLoaded(initialLanguageCode);
        new app.callbacks4.CurrencySelectionListener(this).onCurrencyLoaded(com.belrito.BelritoApplication.instance.getSelectedCurrency());
        applyButton = new android.widget.Button(this);
        applyButton.setText(com.belrito.R.string.button_title_apply);
        applyButton.setOnClickListener(new app.callbacks4.ActionClickListener(this, 1));
        root.addView(applyButton);
        // This must run after the sections are in root, because it places its buttons by the
        // sections' indexes.
        addChooserButtons(root);
        setContentView(root);
    }

    /** The inline store list: the backend's stores fill it behind a loading dialog (DialogRunnable kind 0); a tap marks the store that apply returns. */
    private void showStoreList(android.widget.LinearLayout root) {
        com.belrito.base.adapter.CommonMultiStoreListAdapter adapter = new com.belrito.base.adapter.CommonMultiStoreListAdapter();
        adapter.selectedStore = shownStoreId;
        // A tap only records the store. Nothing is saved or returned until apply.
        adapter.onChoose = chosen -> selectedStoreId = chosen.getStoreId();
        storeRecyclerView = new RecyclerView(this);
        storeRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        storeRecyclerView.setAdapter(adapter);
        root.addView(storeRecyclerView);
        // The dialog is not cancelable, so the screen is blocked until the stores arrive or the
        // fetch fails. On failure the list stays empty.
        android.app.AlertDialog loading = new android.app.AlertDialog.Builder(this)
                .setView(new android.widget.ProgressBar(this)).setCancelable(false).show();
        app.callbacks4.ChooseLanguageCallback filler = new app.callbacks4.ChooseLanguageCallback(this, loading);
        // The stores arrive on a worker thread; the result and the dismissal are handled on the main thread.
        CommonMultiStoreListActivity.fetchStores((success, results) -> runOnUiThread(() -> {
            if (success) filler.onResult(true, results);
            else loading.dismiss();
        }));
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
        // The comparison ignores case, so the opening language in other letter case counts as
        // unchanged.
        if (language != null && !language.equalsIgnoreCase(initialLanguageCode)) {
            languageCode = language;
            // commit() writes synchronously, so the preference is stored before the result reaches
            // the home screen.
            com.belrito.BelritoApplication.instance.sharedPreferences.edit().putString("languageCode", language).commit();
            result.putExtra("languageCode", language);
        }
        if (chosenCurrency != null) {
            currency = chosenCurrency;
            analytics.AppUtils.saveSelectedCurrency(chosenCurrency);
            // The model travels as a Serializable extra, which is how onActivityResult here reads
            // it back.
            result.putExtra("currencyCode", chosenCurrency);
        }
        if (storeId != null) {
            selectedStoreId = storeId;
            com.belrito.BelritoApplication.instance.sharedPreferences.edit().putString("multiStoreSelectedStore", storeId).commit();
            result.putExtra("multiStoreSelectedStore", storeId);
        }
        // The result is RESULT_OK even when it carries no extras, for example for an unchanged
        // language.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The currency list returns the picked currency (ActivityClickListener3 kind 1): saved and returned at once.
        if (requestCode == 900 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("currencyCode") != null) {
            choose(null, (models.CurrencyModel) data.getSerializableExtra("currencyCode"), null);
            return;
        }
        // The store list saves the chosen store itself (ProfileBlogClickListener kind 1); only a
        // store other than the one shown is a change.
        String store = com.belrito.BelritoApplication.instance.sharedPreferences.getString("multiStoreSelectedStore", "");
        // A cancelled store list, or the store shown when the screen opened, changes nothing.
        if (requestCode == 900 && resultCode == RESULT_OK && !store.equals(shownStoreId)) {
            choose(null, null, store);
        }
    }

    /** Back (ActivityClickListener2 kind 0), the language list shown and hidden (BasketNavigationClickListener and QuantityAndSeekClickListener kind 1), the currency list (CounterAndNavClickListener kind 1). */
    public android.widget.TextView backButton, languageButton, closeLanguageButton, currencyButton;

    private void addChooserButtons(android.widget.LinearLayout root) {
        // Index 0 puts back at the top of the screen.
        backButton = addButton(root, 0, com.belrito.R.string.choose_text_back, new app.callbacks4.ActivityClickListener2(this, 0));
        // The language rows sit in a list that its button opens and its close button hides.
        android.widget.LinearLayout languageList = new android.widget.LinearLayout(this);
        languageList.setOrientation(android.widget.LinearLayout.VERTICAL);
        // The index is taken before the rows are removed, so the wrapper goes where the rows were.
        int at = root.indexOfChild(languageRows);
        root.removeView(languageRows);
        languageList.addView(languageRows);
        // Index 1 puts close below the rows inside the wrapper.
        closeLanguageButton = addButton(languageList, 1, com.belrito.R.string.choose_text_close, new app.callbacks4.QuantityAndSeekClickListener(this, 1));
        root.addView(languageList, at);
        // Inserted at the same index, the button lands just above the wrapper, pushing it down
        // one.
        languageButton = addButton(root, at, com.belrito.R.string.choose_text_language, new app.callbacks4.BasketNavigationClickListener(this, 1));
        languageListLayout = languageList;
        // The language list starts hidden until its button is tapped.
        languageList.setVisibility(View.GONE);
        if (analytics.AppUtils.isCurrencySelectionEnabled()) {
            // The currency button sits just above the currency rows.
            currencyButton = addButton(root, root.indexOfChild(currencyRows), com.belrito.R.string.choose_text_currency, new app.callbacks4.CounterAndNavClickListener(this, 1));
        }
    }

    private android.widget.TextView addButton(android.widget.LinearLayout parent, int index, int text, View.OnClickListener click) {
        android.widget.TextView button = new android.widget.TextView(this);
        button.setText(text);
        button.setOnClickListener(click);
        parent.addView(button, index);
        return button;
    }
}
