package com.belrito.base.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import analytics.ProductRepository;
import app.callbacks.EditProfileCallback;
import app.shopify.CustomerAccount;
import models.UserModel;

/** Editing the customer's profile: the stored names, email and phone, saved through the storefront (customerUpdate). */
public class CommonEditProfileFragment extends BaseFragment {
    public View saveButton, progressLayout;
    public EditText firstNameInput, lastNameInput, emailInput, phoneInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        UserModel user = ProductRepository.getCurrentUser(io.realm.m0_2.Q());
        firstNameInput = input(root, user == null ? null : user.getFirstName());
        lastNameInput = input(root, user == null ? null : user.getLastName());
        emailInput = input(root, user == null ? null : user.getEmail());
        phoneInput = input(root, user == null ? null : user.getPhone());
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

    private EditText input(LinearLayout root, String value) {
        EditText input = new EditText(root.getContext());
        input.setText(value);
        root.addView(input);
        return input;
    }

    /** Sends the typed fields; EditProfileCallback shows the success or the storefront's refusal. */
    public void save() {
        saveButton.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        CustomerAccount.update(firstNameInput.getText().toString().trim(), lastNameInput.getText().toString().trim(),
                emailInput.getText().toString().trim(), phoneInput.getText().toString().trim(), new EditProfileCallback(this));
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
            if (title != null) {
                dialog.setTitle(title);
            }
            dialog.show();
        }
    }
}
