package model;

import android.content.Context;

import com.belrito.R;

import java.util.Arrays;

/** A country chosen for an address, and whether its addresses need a state or province. */
public class CountryInfo {
    public final String countryCode;
    public final boolean hasStates;

    public CountryInfo(Context context, String countryCode) {
        this.countryCode = countryCode;
        // A null code never has states. The code is uppercased before the lookup, so the array
        // must hold upper-case codes.
        this.hasStates = countryCode != null
                && Arrays.asList(context.getResources().getStringArray(R.array.countries_with_states)).contains(countryCode.toUpperCase());
    }
}
