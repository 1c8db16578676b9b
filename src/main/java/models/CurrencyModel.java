package models;

import java.io.Serializable;

/** A currency the shop sells in, with its symbol and the language that goes with it. */
public class CurrencyModel implements Serializable {
    /**
     * Every field is a String, which keeps the class serializable.
     */
    public String code;
    public String symbol;
    public String languageCode;
    /** The country the currency is sold in (the buyer country of carts). */
    public String countryCode;
}
