package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import com.belrito.R;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.base.fragment.CommonShowcaseFragmentTest;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: a showcase link opens its web page. */
@RunWith(RobolectricTestRunner.class)
public class CommonShowcaseUrlActivityTest {
    @Test
    public void aBannerLinkOpensItsPageInTheWebView() {
        Theme1MainActivity home = CommonShowcaseFragmentTest.home();
        CommonShowcaseFragment page = (CommonShowcaseFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        page.recyclerView.layout(0, 0, 480, 20000);
        View banner = CommonShowcaseFragmentTest.row(page, "SHOWCASE_BANNER");
        ((ViewGroup) banner.findViewById(R.id.imageLy)).getChildAt(0).findViewById(R.id.item_layout).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonShowcaseUrlActivity.class.getName(), opened.getComponent().getClassName());
        CommonShowcaseUrlActivity web = Robolectric.buildActivity(CommonShowcaseUrlActivity.class, opened).setup().get();
        assertEquals("http://localhost/shop/blogs/journal", shadowOf(web.webView).getLastLoadedUrl());
    }
}
