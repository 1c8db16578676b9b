package models;

/** Receives the language and the currency the choose-language screen loads. */
public interface LanguageListener {
    /**
     * Language and currency arrive through separate calls, in no fixed order.
     */
    void onLanguageLoaded(String language);

    void onCurrencyLoaded(CurrencyModel currencyModel);
}
