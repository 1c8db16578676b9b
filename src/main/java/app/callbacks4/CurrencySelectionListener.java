/*
 * Keeps only the currency half of a LanguageListener result: onCurrencyLoaded stores the model in
 * the activity's currency field and language callbacks are ignored, the reverse of
 * CurrencyCodeListener.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;

import models.CurrencyModel;
import models.LanguageListener;

public class CurrencySelectionListener implements LanguageListener {
    public final CommonChooseLanguageAndCurrencyActivity activity;

    public CurrencySelectionListener(CommonChooseLanguageAndCurrencyActivity commonChooseLanguageAndCurrencyActivity) {
        this.activity = commonChooseLanguageAndCurrencyActivity;
    }

    @Override
    public void onCurrencyLoaded(CurrencyModel currencyModel) {
        this.activity.currency = currencyModel;
    }

    @Override
    public void onLanguageLoaded(String language) {
    }
}
