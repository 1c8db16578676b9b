package app.callbacks2;

import org.greenrobot.eventbus.EventBus;
import app.model.CartRefreshEvent;
import app.shopify.ResultCallback;

/** After a login the session was refreshed: the screens rebuild their menus for the logged-in customer. */
public final class ProductDetailLoginCallback implements ResultCallback {
    public static final ProductDetailLoginCallback INSTANCE = new ProductDetailLoginCallback();

    @Override
    public void onComplete(boolean success, Object... results) {
        // Posted on both success and failure, so receivers must not assume a logged-in session.
        EventBus.getDefault().post(new CartRefreshEvent());
    }
}
