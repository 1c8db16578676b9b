package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import analytics.DialogHelper;
import app.callbacks4.ResultCallbackDispatcher;
import app.shopify.CustomerAccount;
import app.shopify.ResultCallback;

/** The sign-up screen. */
public class CommonSignUpActivity extends BelritoBaseActivity {
    public View progressView;
    public View signUpButton;
    /** The progress overlay shown while the account is created. */
    public View progressLayout;

    // Other names the callers use for the progress view and the button.
    public View getLoadingView() { return progressView; }
    /**
     * Both getters return progressView; progressLayout is the same view (see onCreate), so all
     * three names show and hide one spinner.
     */
    public View getProgressLayout() { return progressView; }
    public View getSubmitButton() { return signUpButton; }

    public EditText firstNameInput, lastNameInput, emailInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        firstNameInput = input(root, "First name");
        lastNameInput = input(root, "Last name");
        emailInput = input(root, "Email");
        passwordInput = input(root, "Password");
        Button button = new Button(this);
        button.setText("Sign up");
        button.setOnClickListener(v -> signUp());
        signUpButton = button;
        progressView = new ProgressBar(this);
        progressView.setVisibility(View.GONE);
        progressLayout = progressView;
        root.addView(button);
        root.addView(progressView);
        setContentView(root);
    }

    private EditText input(LinearLayout root, String hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        root.addView(input);
        return input;
    }

    /**
     * Creates the account from the typed fields (all are needed), then logs the new customer in;
     * the screen closes with RESULT_OK, or shows the storefront's refusal.
     */
    public void signUp() {
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        String firstName = firstNameInput.getText().toString().trim();
        String lastName = lastNameInput.getText().toString().trim();
        // The password is not trimmed, so its spaces count. Names and email are trimmed, so input
        // of only spaces counts as empty.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
            showError(getString(com.belrito.R.string.application_alert_message_please_fill));
            return;
        }
        // Disabled and the spinner shown before the request is sent, so a second tap cannot send
        // another one.
        signUpButton.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        // The new customer is logged in; ResultCallbackDispatcher closes the screen or shows the refusal.
        ResultCallback done = new ResultCallbackDispatcher(this, 0);
        CustomerAccount.signUp(firstName, lastName, email, password, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... results) {
                if (success) {
                    // The login runs only after a successful sign-up, with the same email and
                    // password; a refused sign-up goes straight to done with the storefront's
                    // results.
                    CustomerAccount.login(email, password, done);
                } else {
                    done.onResult(false, results);
                }
            }
        });
    }

    private void showError(String message) {
        // No action: OK only dismisses the dialog.
        new DialogHelper(this).showWarningDialog(message, getString(com.belrito.R.string.button_title_ok).toUpperCase(), null, false);
    }

    /** Sends the sign-up again (after the login it needed). */
    public void submitSignUp() {
        // Re-reads the fields, so any edits since the first try are sent.
        signUp();
    }
}
