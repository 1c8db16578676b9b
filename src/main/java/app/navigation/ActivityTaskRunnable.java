package app.navigation;

import com.belrito.base.activity.CommonLoginActivity;

import analytics.AppUtils;

/** Deferred screen steps, by kind: 2 opens the link the login screen was to redirect to. */
public final class ActivityTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing. For kind 2, target must be a CommonLoginActivity, and its
        // redirect is opened.
        if (kind == 2) {
            CommonLoginActivity activity = (CommonLoginActivity) target;
            AppUtils.openDeepLink(activity, activity.redirect);
        }
    }
}
