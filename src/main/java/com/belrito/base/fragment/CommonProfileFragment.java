package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.R;

import analytics.ProductRepository;
import app.callbacks.ProfileItemClickListener;
import app.callbacks.ProfileResultHandler;
import app.callbacks4.ProfileBlogClickListener;
import app.shopify.CustomerAccount;
import model.FeatureFlags;
import models.UserModel;

/** The account page (MY_ACCOUNT): the customer's name and email, the profile, address, loyalty and delete-account items, and log out. */
public class CommonProfileFragment extends BaseFragment {
    public TextView nameText, emailText;
    /** The item rows by their type (TYPE_PROFILE, TYPE_ADDRESS, TYPE_LOYALTY, TYPE_DELETE_ACCOUNT), and the log-out row. */
    public final java.util.Map<String, View> items = new java.util.LinkedHashMap<>();
    public View logoutButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        nameText = new TextView(inflater.getContext());
        emailText = new TextView(inflater.getContext());
        root.addView(nameText);
        root.addView(emailText);
        addItem(root, "TYPE_PROFILE", getString(R.string.account_item_profile));
        addItem(root, "TYPE_ADDRESS", getString(R.string.my_profile_action_button_title_address_book));
        // TYPE_LOYALTY is in items only while the loyalty flag is on; code reading items must
        // allow it to be missing.
        if (FeatureFlags.isLoyaltyEnabled()) {
            addItem(root, "TYPE_LOYALTY", getString(R.string.account_item_loyalty));
        }
        addItem(root, "TYPE_DELETE_ACCOUNT", getString(R.string.chat_alert_title_warning_account_deletion));
        // Log out is kept out of items and has its own listener (kind 3).
        logoutButton = row(root, getString(R.string.menu_logout));
        logoutButton.setOnClickListener(new ProfileBlogClickListener(this, 3));
        return root;
    }

    private void addItem(LinearLayout root, String type, String title) {
        View item = row(root, title);
        item.setOnClickListener(new ProfileItemClickListener(this, type, 0));
        // items is a LinkedHashMap, so it iterates in row order.
        items.put(type, item);
    }

    private View row(LinearLayout root, String title) {
        TextView row = new TextView(root.getContext());
        row.setText(title);
        // setPadding takes pixels, so the spacing differs by screen density.
        row.setPadding(32, 24, 32, 24);
        root.addView(row);
        return row;
    }

    /** The stored customer, shown again when the page comes back (after a profile edit). */
    @Override
    public void onResume() {
        super.onResume();
        UserModel user = ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance());
        // With no stored customer, the texts keep what they showed before.
        if (user != null) {
            // A missing name part becomes "", and trim drops the spare space, so a single name
            // shows with no blank before or after it.
            nameText.setText(((user.getFirstName() == null ? "" : user.getFirstName()) + " "
                    + (user.getLastName() == null ? "" : user.getLastName())).trim());
            emailText.setText(user.getEmail());
        }
    }

    /** Asks the backend to delete the account; ProfileActionTask logs out or shows the failure. */
    public void deleteAccount() {
        CustomerAccount.deleteAccount(new ProfileResultHandler(this));
    }
}
