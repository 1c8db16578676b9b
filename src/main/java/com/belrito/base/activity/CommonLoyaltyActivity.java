package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrito.R;

import analytics.AppUtils;
import app.callbacks4.NavigationClickListener2;

/** The loyalty programme screen (from the profile or a showcase): the programme's page under a back button. */
public class CommonLoyaltyActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView back = new ImageView(this);
        back.setOnClickListener(new NavigationClickListener2(this, 1));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        root.addView(back);
        root.addView(container);
        setContentView(root);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, AppUtils.createLoyaltyFragment()).commitAllowingStateLoss();
    }
}
