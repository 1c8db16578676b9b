package com.belrito.base.activity;

/** Asking for a password reset email. */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {
}
