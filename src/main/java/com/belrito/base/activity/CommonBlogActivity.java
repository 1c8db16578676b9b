package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView back = new ImageView(this);
        back.setOnClickListener(new ClickHandler2(this, 1));
        titleView = new TextView(this);
        titleView.setText(getIntent().getStringExtra("blogName"));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        root.addView(back);
        root.addView(titleView);
        root.addView(container);
        setContentView(root);
        Bundle args = new Bundle();
        args.putString("blogId", getIntent().getStringExtra("blogId"));
        CommonBlogFragment page = new CommonBlogFragment();
        page.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitAllowingStateLoss();
    }
}
