/*
 * Shows a category's product list: CategoryTitleRunnable titles the page from the "categoryId"
 * extra, then the fragment that AppUtils.createFragment builds for "CATEGORY" goes into the
 * container, with the id, the source tag and that title as its arguments.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import analytics.AppUtils;
import app.callbacks4.CategoryTitleRunnable;
import app.callbacks4.NavigationClickListener;

/** The product list of a category ("categoryId" extra; "all" lists every product): the theme's list page under the category's title. */
public class CommonCategoryActivity extends BelritoBaseActivity {
    public BelritoTextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String categoryId = getIntent().getStringExtra("categoryId");
        titleView = new BelritoTextView(this);
        // run() is called directly rather than posted, so whatever it sets on titleView
        // synchronously is already there when "menuName" reads the title below.
        new CategoryTitleRunnable(true, categoryId, titleView).run();
        setPageContentView(new NavigationClickListener(this, 0), titleView);
        Bundle args = new Bundle();
        args.putString("from", "CATEGORY");
        args.putString("categoryId", categoryId);
        args.putString("menuName", titleView.getText().toString());
        replaceFragment(R.id.container, this, AppUtils.createFragment("CATEGORY", true, this, args), null, (short) 0);
    }
}
