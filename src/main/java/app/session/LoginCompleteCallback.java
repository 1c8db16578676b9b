package app.session;

import org.greenrobot.eventbus.EventBus;
import app.model.CartRefreshEvent;
import app.shopify.ResultCallback;

/** After a login the session was refreshed: the screens rebuild their menus for the logged-in customer. */
public final class LoginCompleteCallback implements ResultCallback {
    /**
     * One shared instance, since it holds no state.
     */
    public static final LoginCompleteCallback INSTANCE = new LoginCompleteCallback();

    @Override
    public void onComplete(boolean success, Object... results) {
        // Posts the event whatever success was. Subscribers on the default bus receive it.
        EventBus.getDefault().post(new CartRefreshEvent());
    }
}
