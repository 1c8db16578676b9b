/*
 * Runs one of two form updates chosen by type. Type 0 parses a JSON list of customizations from a
 * string and applies it to the customize product screen with a ProductCustomizeCallback. Any other
 * type copies each non-null field of a GraphNode.Address into the matching input of a
 * CommonShippingFragment. Inputs whose values are null are left untouched, and the country picker
 * and selected country are synced as well.
 */
package app.callbacks4;

import android.text.InputType;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrito.base.activity.CustomizeItemListType;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import app.models.ShippingCountryStore;
import model.CountryInfo;

import graph.GraphNode;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ShippingFormRunnable implements Runnable {

    private final int type;
    private final Object target;
    private final Object other;

    public ShippingFormRunnable(Object target, Object other, int type) {
        this.type = type;
        this.target = target;
        this.other = other;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CustomizeProductDetailActivity.CustomizeBridge task = (CustomizeProductDetailActivity.CustomizeBridge) target;
                String shippingInfo = (String) other;

                try {
                    // Null or empty text skips parsing, so nothing is applied.
                    if (!TextUtils.isEmpty(shippingInfo)) {
                        // Gson needs this generic list Type to build the list's element objects.
                        Type listType = new CustomizeItemListType(task).type;
                        ArrayList models = (ArrayList) new Gson().fromJson(shippingInfo, listType);
                        // The screen's current quantity goes to the callback together with the
                        // parsed models.
                        CustomizeProductDetailActivity.applyCustomizations(task.outerActivity, models, new ProductCustomizeCallback(task.outerActivity, models, task.outerActivity.quantity));
                    }
                } catch (Exception e) {
                    // Malformed JSON or a failing apply is printed and swallowed.
                    e.printStackTrace();
                }
                break;
            }
            default: {
                CommonShippingFragment fragment = (CommonShippingFragment) target;
                GraphNode.Address address = (GraphNode.Address) other;

                if (address.getFirstName() != null) {
                    fragment.firstNameInput.setText(address.getFirstName());
                }
                if (address.getLastName() != null) {
                    fragment.lastNameInput.setText(address.getLastName());
                }
                if (address.getAddress1() != null) {
                    fragment.address1Input.setText(address.getAddress1());
                }
                if (address.getAddress2() != null) {
                    fragment.address2Input.setText(address.getAddress2());
                }
                // The block runs when a country is present, and it reads the country code from the
                // address.
                if (address.getCountry() != null) {
                    String iso = address.getCountryCode().toString();
                    fragment.countryCode = iso;
                    // The code is stored on the fragment and also in the static
                    // ShippingCountryStore.
                    ShippingCountryStore.countryCode = iso;
                    fragment.countryCodePicker.setDefaultCountryUsingNameCode(iso);
                    // Read after the picker's default is set, so the name matches the new code.
                    fragment.countryName = fragment.countryCodePicker.getDefaultCountryName();
                    fragment.onCountrySelected(new CountryInfo(fragment.getContext(), fragment.countryCode.replace("İ", "I")));
                    // The country field shows the picker's name, so it agrees with the picker.
                    fragment.countryInput.setText(fragment.countryName);
                }
                if (address.getCity() != null) {
                    fragment.cityInput.setText(address.getCity());
                }
                if (address.getProvince() != null) {
                    // The input type is set to plain text with capitalized words before the
                    // province text is filled in.
                    fragment.provinceInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    fragment.provinceInput.setText(address.getProvince());
                }
                if (address.getZip() != null) {
                    fragment.zipInput.setText(address.getZip());
                }
                if (address.getPhone() != null) {
                    fragment.phoneInput.setText(address.getPhone());
                }
                break;
            }
        }
    }
}
