package com.appsflyer.internal;

import com.belrito.base.activity.CommonSignUpActivity;

/** Main-thread steps, by kind: 2 closes the sign-up screen with RESULT_OK once the account was made (SignUpResultTask). */
public final class o_2 implements Runnable {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // Runs SignUpResultTask directly on this thread with success true; other kinds do
            // nothing.
            new app.callbacks4.SignUpResultTask((CommonSignUpActivity) target, true).run();
        }
    }
}
