// Stand-in for CountryCodePicker (not served here): a view holding the selected and default country; names come
// from the platform's locale data and calling codes from libphonenumber.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class CountryCodePicker extends LinearLayout {
    /** Told when the user selects a country. */
    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    private String selectedNameCode = "US";
    private String defaultNameCode = "US";
    private OnCountryChangeListener listener;
    /** The countries offered (name codes); null offers all. */
    private java.util.List<String> customMasterCountries;

    public CountryCodePicker(Context context) {
        super(context);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    /** Offers only these countries (name codes separated by commas): another one can't be selected. */
    public void setCustomMasterCountries(String nameCodes) {
        customMasterCountries = java.util.Arrays.asList(nameCodes.toUpperCase(Locale.ROOT).split(","));
    }

    public void setCountryForNameCode(String nameCode) {
        if (customMasterCountries != null && !customMasterCountries.contains(nameCode.toUpperCase(Locale.ROOT))) {
            return;
        }
        selectedNameCode = nameCode.toUpperCase(Locale.ROOT);
        if (listener != null) {
            listener.onCountrySelected();
        }
    }

    public void setDefaultCountryUsingNameCode(String nameCode) {
        defaultNameCode = nameCode.toUpperCase(Locale.ROOT);
    }

    public String getDefaultCountryName() {
        return new Locale("", defaultNameCode).getDisplayCountry(Locale.ENGLISH);
    }

    public String getSelectedCountryName() {
        return new Locale("", selectedNameCode).getDisplayCountry(Locale.ENGLISH);
    }

    public String getSelectedCountryNameCode() {
        return selectedNameCode;
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(selectedNameCode);
    }
}
