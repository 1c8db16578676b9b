package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.R;

import analytics.AppUtils;
import app.callbacks4.NavigationClickListener2;

/** The loyalty programme screen (from the profile or a showcase): the programme's page under a back button. */
public class CommonLoyaltyActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageContentView(new NavigationClickListener2(this, 1), null);
        // commitAllowingStateLoss keeps the replace from throwing if the state was already saved.
        // Each onCreate puts a new fragment into the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, AppUtils.createLoyaltyFragment()).commitAllowingStateLoss();
    }
}
