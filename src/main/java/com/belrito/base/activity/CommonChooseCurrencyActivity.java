/*
 * Builds its layout in code rather than from a layout resource: a back button, a currency list and
 * an apply button stacked vertically. The list's adapter receives the currencies read from the
 * stored app config and the application's selected currency. Both buttons hand this activity and a
 * kind number to shared click listeners, which do the actual work.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.ShopifyCurrencyAdapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks4.ActivityClickListener3;
import app.callbacks4.ButtonClickListener;
import models.AppConfig;
import models.CurrencyModel;

/**
 * The currency list of the language and currency chooser: the stored config's currencies with the
 * current one checked; apply returns the picked one as "currencyCode" (ActivityClickListener3 kind 1).
 */
public class CommonChooseCurrencyActivity extends BelritoBaseActivity {
    public RecyclerView recyclerView;
    public TextView backButton;
    public Button applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = new TextView(this);
        backButton.setText(R.string.choose_text_back);
        backButton.setOnClickListener(new ButtonClickListener(this, 0));
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // currencies() runs only once, here, so the list shows the config as it was stored when
        // the screen was created.
        recyclerView.setAdapter(new ShopifyCurrencyAdapter(currencies(), BelritoApplication.instance.getSelectedCurrency()));
        applyButton = new Button(this);
        applyButton.setText(R.string.button_title_apply);
        applyButton.setOnClickListener(new ActivityClickListener3(this, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(backButton);
        // A zero height with weight 1 makes the list fill the space left between the back and
        // apply buttons.
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(applyButton);
        setContentView(root);
    }

    /** The shop's supported currencies as stored from the application config, each with its symbol. */
    private static List<CurrencyModel> currencies() {
        List<CurrencyModel> currencies = new ArrayList<>();
        AppConfig config = analytics.ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        // With no stored config, or no supported currencies in it, the list stays empty rather
        // than failing.
        if (config != null && config.getSupportedCurrencies() != null) {
            for (String code : config.getSupportedCurrencies()) {
                CurrencyModel currency = new CurrencyModel();
                currency.code = code;
                // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
                // 4217, which would stop the screen from building. The symbol it returns depends
                // on the device's default locale.
                currency.symbol = java.util.Currency.getInstance(code).getSymbol();
                currencies.add(currency);
            }
        }
        return currencies;
    }
}
