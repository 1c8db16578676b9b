/*
 * Picks one of three UI actions by mode, and param must hold the type that mode expects.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import actions.RetryAction;
import analytics.AppUtils;
import analytics.DialogHelper;
import app.shopify.AppBootstrap;
import app.shopify.ResultListener;

/**
 * Mode 0 shows the no-internet dialog for a shipping fragment, mode 1
 * reports success to a listener, any other mode shows a message.
 */
public final class TaskRunnable implements Runnable {

    public final int mode;
    public final Object param;

    public TaskRunnable(Object param, int mode) {
        this.mode     = mode;
        this.param = param;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0: {
                // A param whose type does not match the mode throws ClassCastException when run()
                // executes.
                CommonShippingFragment fragment = (CommonShippingFragment) this.param;
                new DialogHelper(fragment.getSafeContext()).showNoInternetDialog(new RetryAction(fragment, 4), true, null);
                return;
            }
            case 1: {
                ((ResultListener) this.param).onResult(true);
                return;
            }
            default: {
                String string = (String) this.param;
                // The message uses the application context from AppBootstrap, so it does not
                // depend on any activity still being alive.
                AppUtils.showMessage(AppBootstrap.appContext, string);
                return;
            }
        }
    }
}
