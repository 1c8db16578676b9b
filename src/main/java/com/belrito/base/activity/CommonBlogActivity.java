/*
 * Shows a blog's article list: the "blogName" extra becomes the page title, and the "blogId" extra
 * is the only argument given to a CommonBlogFragment placed in the container.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.fragment.CommonBlogFragment;

import app.callbacks4.ClickHandler2;

/** The article list of a blog (extras "blogId", "blogName"), as BlogOpenRunnable opens it. */
public class CommonBlogActivity extends BelritoBaseActivity {
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = new TextView(this);
        titleView.setText(getIntent().getStringExtra("blogName"));
        setPageContentView(new ClickHandler2(this, 1), titleView);
        Bundle args = new Bundle();
        args.putString("blogId", getIntent().getStringExtra("blogId"));
        CommonBlogFragment page = new CommonBlogFragment();
        page.setArguments(args);
        // commitAllowingStateLoss lets the swap go through even after the activity's state was
        // saved, though that fragment state may then not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitAllowingStateLoss();
    }
}
