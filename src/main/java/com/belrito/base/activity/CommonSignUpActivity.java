package com.belrito.base.activity;

import android.view.View;

/** The sign-up screen; the account creation comes with the login job (J21). */
public class CommonSignUpActivity extends BelritoBaseActivity {
    public View progressView;
    public View signUpButton;
    /** The progress overlay shown while the account is created. */
    public View progressLayout;

    // Other names the callers use for the progress view and the button.
    public View getLoadingView() { return progressView; }
    public View getProgressLayout() { return progressView; }
    public View getSubmitButton() { return signUpButton; }

    /** Creates the account from the typed fields (J21). */
    public void signUp() {
    }

    /** Sends the sign-up again (after the login it needed). */
    public void submitSignUp() {
        signUp();
    }
}
