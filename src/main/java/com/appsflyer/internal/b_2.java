package com.appsflyer.internal;

import org.greenrobot.eventbus.EventBus;
import analytics.AppUtils;
import app.model.CartRefreshEvent;
import events.RefreshTabEvent;

/** Deferred steps, by kind: 1 logs the customer out (confirmed on the account page); the basket and the pages show the guest's again. */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // The session is cleared before the events go out, so subscribers refreshing the
            // basket and tabs see the guest state.
            AppUtils.clearSession();
            EventBus.getDefault().post(new CartRefreshEvent());
            EventBus.getDefault().post(new RefreshTabEvent());
        }
    }
}
