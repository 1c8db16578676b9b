package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.theme1.fragment.Theme1CategoryFragment;
import com.belrito.theme1.fragment.Theme1CategoryFragmentTest;

import filters.FilterGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.Shop;

/** J9: the filter screen, opened from a list page's filter button, narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class CommonFiltersActivityTest {

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chosenBrandNarrowsTheListAndShows() {
        Theme1CategoryFragmentTest.startShop(20);
        Theme1CategoryFragment page = Theme1CategoryFragmentTest.open("all");
        Shop.waitFor(() -> page.itemList.size() == 8);

        page.filterTextView.performClick();
        ShadowActivity.IntentForResult request = shadowOf(page.getActivity()).getNextStartedActivityForResult();
        CommonFiltersActivity screen = Robolectric.buildActivity(CommonFiltersActivity.class, request.intent).setup().get();
        int brand = 0;
        while (!"filter.p.vendor".equals(screen.filters.get(brand).key)) brand++;
        FilterGroup group = screen.filters.get(brand);
        row(screen.filtersList, brand).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.belrito.base.fragment.filters.FilterListTypeFragment values =
                (com.belrito.base.fragment.filters.FilterListTypeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.filterPageContainer);
        int northwind = 0;
        while (!"Northwind".equals(group.options.get(northwind).displayText)) northwind++;
        row(values.recyclerView, northwind).performClick();
        values.getView().findViewById(R.id.filterValueApplyBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Brand: Northwind", ((TextView) row(screen.filtersList, brand)).getText().toString());

        screen.findViewById(R.id.filterApplyBtn).performClick();
        shadowOf(page.getActivity()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Shop.waitFor(() -> page.itemList.size() == 3);
        assertTrue(page.filterTextView.getText().toString().endsWith("(1)"));
    }
}
