package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.shopify.ResultListener;

import java.util.Objects;

/**
 * Passes a basket operation's result, with its query, flag and label, to the activity's UI thread.
 */
public final class BasketCallback2
        implements ResultListener {
    public final CommonBasketActivity activity;
    public final boolean flag;
    public final String label;
    public final String query;
    
public BasketCallback2(CommonBasketActivity commonBasketActivity, String query, boolean flag, String label) {
        this.activity = commonBasketActivity;
        this.query = query;
        this.flag = flag;
        this.label = label;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonBasketActivity commonBasketActivity = this.activity;
        String query = this.query;
        boolean flag = this.flag;
        String label = this.label;
        // Fails with NullPointerException before posting if no activity was given.
        Objects.requireNonNull(commonBasketActivity);
        commonBasketActivity.runOnUiThread(new BasketResultTask(commonBasketActivity, success, query, flag, label, results));
    }
}
