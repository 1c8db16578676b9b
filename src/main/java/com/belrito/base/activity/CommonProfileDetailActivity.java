/*
 * Shows a bare FrameLayout with the container id. When from is TYPE_PROFILE it places
 * CommonEditProfileFragment inside; any other value leaves the container empty.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.belrito.R;
import com.belrito.base.fragment.CommonEditProfileFragment;

/** A section of the account page, as "from" names it: TYPE_PROFILE edits the profile. */
public class CommonProfileDetailActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        // On recreation the fragment manager restores the fragment by itself, so adding it only
        // when savedInstanceState is null avoids a second copy.
        if (savedInstanceState == null && "TYPE_PROFILE".equals(getIntent().getStringExtra("from"))) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new CommonEditProfileFragment()).commitNow();
        }
    }
}
