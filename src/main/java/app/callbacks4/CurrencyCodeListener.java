/*
 * Keeps only the language half of a LanguageListener result: onLanguageLoaded stores the code in
 * the activity's languageCode field and currency callbacks are ignored, the reverse of
 * CurrencySelectionListener.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;

import models.CurrencyModel;
import models.LanguageListener;

public class CurrencyCodeListener implements LanguageListener {
    public final CommonChooseLanguageAndCurrencyActivity activity;

    public CurrencyCodeListener(CommonChooseLanguageAndCurrencyActivity commonChooseLanguageAndCurrencyActivity) {
        this.activity = commonChooseLanguageAndCurrencyActivity;
    }

    @Override
    public void onLanguageLoaded(String language) {
        this.activity.languageCode = language;
    }

    @Override
    public void onCurrencyLoaded(CurrencyModel currencyModel) {
    }
}
