package app.models;

/** The country code last chosen in a shipping form, shared by all forms. */
public class ShippingCountryStore {
    /**
     * Static and shared by every form. It is null until a form sets it, and the last write wins.
     */
    public static String countryCode;
}
