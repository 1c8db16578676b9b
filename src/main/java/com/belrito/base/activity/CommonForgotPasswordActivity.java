/*
 * Builds an email field and a reset button in code; a tap sends the trimmed email to
 * CustomerAccount.recover, whose answer arrives through TaggedCallback kind 2.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.callbacks2.TaggedCallback;
import app.shopify.CustomerAccount;

/** Asking for a password reset email. */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {
    public EditText emailInput;
    public Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        emailInput = new EditText(this);
        emailInput.setHint("Email");
        sendButton = new Button(this);
        sendButton.setText("Reset password");
        sendButton.setOnClickListener(v -> sendRecovery());
        root.addView(emailInput);
        root.addView(sendButton);
        setContentView(root);
    }

    /** Asks the storefront to email the reset; TaggedCallback (kind 2) hands the outcome to ForgotPasswordResultRunnable. */
    public void sendRecovery() {
        // trim drops the spaces around the typed text, so " name " is sent as "name"; an empty
        // field is sent as an empty string.
        CustomerAccount.recover(emailInput.getText().toString().trim(), new TaggedCallback(this, 2));
    }
}
