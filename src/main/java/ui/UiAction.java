package ui;

import com.belrito.base.activity.CommonLoginActivity;

/** Main-thread steps, by kind: 3 tells the customer the login failed. */
public final class UiAction implements Runnable {
    public final Object target;
    public final int kind;

    public UiAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing; for kind 3, target must be a CommonLoginActivity.
        if (kind == 3) {
            ((CommonLoginActivity) target).showLoginError();
        }
    }
}
