package app.callbacks4;

import com.belrito.base.activity.CommonChooseAdressActivity;

import app.shopify.ResultCallback;

/** The shop's pick-up locations arrived: the address screen's pick-up list takes them (ChooseAddressCallback). */
public final class AddressOpenRunnable implements ResultCallback {
    public final CommonChooseAdressActivity activity;

    public AddressOpenRunnable(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        // Each result gets a new ChooseAddressCallback, and success and results pass unchanged, so
        // failures reach it too.
        new ChooseAddressCallback(activity).onResult(success, results);
    }
}
