package com.belrito.base.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.belrito.base.view.BelritoTextView;
import com.hbb20.CountryCodePicker;

import analytics.ProductRepository;
import app.callbacks.EditProfileCallback;
import app.callbacks.FocusColorListener;
import app.callbacks2.TaggedCallback;
import app.shopify.CustomerAccount;
import models.UserModel;

/** Editing the customer's profile: the stored names, email and phone, saved through the storefront (customerUpdate). */
public class CommonEditProfileFragment extends BaseFragment {
    public View saveButton, progressLayout;
    public EditText firstNameInput, lastNameInput, emailInput, phoneInput;
    /** The phone's country: the picker, its calling code ("+44") and the code shown before the number. */
    public CountryCodePicker countryCodePicker;
    public String countryCode;
    public TextView countryCodeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // user may be null; every field then starts empty, since a null text shows as empty.
        UserModel user = ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
        firstNameInput = input(root, root, user == null ? null : user.getFirstName(), com.belrito.R.string.my_profile_title_first_name);
        lastNameInput = input(root, root, user == null ? null : user.getLastName(), com.belrito.R.string.my_profile_title_last_name);
        emailInput = input(root, root, user == null ? null : user.getEmail(), com.belrito.R.string.my_profile_title_email);
        LinearLayout phoneRow = new LinearLayout(inflater.getContext());
        countryCodePicker = new CountryCodePicker(inflater.getContext());
        countryCodeText = new TextView(inflater.getContext());
        phoneRow.addView(countryCodePicker);
        phoneRow.addView(countryCodeText);
        // showPhone runs before countryCode is read, because it may switch the picker to the
        // stored number's country.
        phoneInput = input(root, phoneRow, showPhone(user == null ? null : user.getPhone()), com.belrito.R.string.account_hint_phone);
        countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
        // Runs after the picker's country is settled, so the shown number takes that country's
        // national form.
        applyCountryCode();
        phoneInput.setHint(getPhoneHint(countryCodePicker.getSelectedCountryNameCode()));
        countryCodeText.setText(countryCode);
        // TaggedCallback.onCountrySelected ignores the kind (it only picks onResult's branch).
        countryCodePicker.setOnCountryChangeListener(new TaggedCallback(this, 1));
        Button save = new Button(inflater.getContext());
        save.setText(com.belrito.R.string.account_button_save);
        save.setOnClickListener(v -> save());
        saveButton = save;
        progressLayout = new ProgressBar(inflater.getContext());
        progressLayout.setVisibility(View.GONE);
        root.addView(saveButton);
        root.addView(progressLayout);
        return root;
    }

    /** A field in row (added to root) under its label, with its underline; both take the focus colour (FocusColorListener). */
    private EditText input(LinearLayout root, LinearLayout row, String value, int label) {
        BelritoTextView title = new BelritoTextView(root.getContext());
        title.setText(label);
        root.addView(title);
        EditText input = new EditText(root.getContext());
        input.setText(value);
        row.addView(input);
        // For the phone, row holds the picker and the code ahead of the field. It is added to root
        // once, below the label.
        if (row != root) {
            root.addView(row);
        }
        FrameLayout line = new FrameLayout(root.getContext());
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 2);
        input.setOnFocusChangeListener(new FocusColorListener(this, title, line));
        return input;
    }

    /** Sends the typed fields; EditProfileCallback shows the success or the storefront's refusal. */
    public void save() {
        // The button stays disabled until finishSaving, so a second tap cannot send a second
        // update.
        saveButton.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        CustomerAccount.update(firstNameInput.getText().toString().trim(), lastNameInput.getText().toString().trim(),
                emailInput.getText().toString().trim(), fullPhone(), new EditProfileCallback(this));
    }

    /** Selects the country of a stored "+..." phone and returns its national number (other text as is). */
    private String showPhone(String phone) {
        try {
            // With no default region, only numbers written with a leading '+' parse; anything else
            // throws and is shown as stored.
            Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(phone, null);
            // getNationalNumber is a long, so spaces and the trunk prefix are lost: "+44 20 7946
            // 0000" shows as 2079460000 with GB picked.
            countryCodePicker.setCountryForNameCode(PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(number.getCountryCode()));
            return String.valueOf(number.getNationalNumber());
        } catch (NumberParseException e) {
            return phone;
        }
    }

    /** The typed number with the chosen country's code (E.164), or the text as typed when it is no number. */
    private String fullPhone() {
        String typed = phoneInput.getText().toString().trim();
        try {
            // Parsed with the picked country: "020 7946 0000" under GB gives "+442079460000". A
            // number typed with '+' keeps its own country.
            return PhoneNumberUtil.getInstance().format(PhoneNumberUtil.getInstance().parse(typed, countryCodePicker.getSelectedCountryNameCode()),
                    PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return typed;
        }
    }

    /** The number typed so far is rewritten as the chosen country writes it (national form). */
    public void applyCountryCode() {
        try {
            // "2079460000" under GB becomes "020 7946 0000"; text that does not parse stays as
            // typed.
            phoneInput.setText(PhoneNumberUtil.getInstance().format(PhoneNumberUtil.getInstance().parse(phoneInput.getText().toString(),
                    countryCodePicker.getSelectedCountryNameCode()), PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
        } catch (NumberParseException e) {
            // no number typed yet
        }
    }

    /** An example mobile number of the country (national form), as the phone field's hint. */
    public String getPhoneHint(String nameCode) {
        // An unknown region, or one with no example, gives null, so the hint is empty.
        Phonenumber.PhoneNumber example = PhoneNumberUtil.getInstance().getExampleNumberForType(nameCode, PhoneNumberUtil.PhoneNumberType.MOBILE);
        return example == null ? "" : PhoneNumberUtil.getInstance().format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }

    /** The save ended: progress hidden, the button works again. */
    public void finishSaving() {
        progressLayout.setVisibility(View.GONE);
        saveButton.setEnabled(true);
    }

    /** The dialog that edits the profile's fields. */
    public EditDialog editDialog;

    public static class EditDialog {
        public final AlertDialog dialog;

        public EditDialog(AlertDialog dialog) {
            this.dialog = dialog;
        }

        /** Shows the dialog, with the title when one is given. */
        public void show(String title) {
            // A null title keeps the dialog's current title.
            if (title != null) {
                dialog.setTitle(title);
            }
            dialog.show();
        }
    }
}
