/*
 * Opens the blog menu item on the home screen, waits for a first page of ten articles, taps the
 * first one to open its detail screen, then scrolls to the end to load the remaining two.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.belrito.R;
import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

import app.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A blog menu item lists the blog's articles from the storefront, a page at a time, and an article opens. */
@RunWith(RobolectricTestRunner.class)
public class CommonBlogFragmentTest {

    @Test
    public void theBlogItemListsArticlesPagesOnScrollAndOpensOne() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        home.openMenuItem(Shop.menuItem("BLOG"), null, false, null);
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonBlogFragment);
        CommonBlogFragment blog = (CommonBlogFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // A full first page of ten, with hasNextPage set, means more articles remain.
        Shop.waitFor(() -> blog.articles.size() == 10);
        assertTrue(blog.hasNextPage);
        // Exact sizes of 480 by 300 give the list a real viewport, so row 0 has a holder to click
        // and scrolling can reach the end.
        blog.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        blog.recyclerView.layout(0, 0, 480, 300);
        blog.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        BlogArticleDetailActivity article = Robolectric.buildActivity(BlogArticleDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Journal entry 1", article.titleView.getText().toString());
        // The article body is loaded into the web view as data with a base URL, so its text is
        // searched there.
        assertTrue(shadowOf(article.webView).getLastLoadDataWithBaseURL().data.contains("Notes from the studio, part 1."));

        // Scrolled to the end, the list loads the next page after the last cursor.
        blog.recyclerView.scrollBy(0, 100000);
        // The second page adds two articles, ten plus two, giving twelve; the last is entry 12 and
        // no page remains.
        Shop.waitFor(() -> blog.articles.size() == 12);
        assertEquals("Journal entry 12", blog.articles.get(11).title);
        assertFalse(blog.hasNextPage);
    }
}
