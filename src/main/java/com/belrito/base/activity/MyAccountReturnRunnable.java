package com.belrito.base.activity;

import android.app.Activity;

/** Goes back to My Account from the address screen, telling it the addresses changed. */
public class MyAccountReturnRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;

    public MyAccountReturnRunnable(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The result is set before finish so that it is delivered to the screen that started this
        // one.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
