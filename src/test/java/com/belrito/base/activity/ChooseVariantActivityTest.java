/*
 * Drives the variant chooser and the quick-add bottom sheet against the shop's catalog, then
 * checks what lands in the basket held by BelritoApplication. quickAdd starts the shop and waits
 * until product 1 is fetched and stored. It then has AppUtils.applySelection start the chooser
 * from a bare activity and returns the intent that was started. The first two tests build
 * ChooseVariantActivity from that intent and pick options by name; the third reaches the sheet
 * from the home screen's showcase grid.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;

import java.time.Duration;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.Shop;
import app.shopify.AppBootstrap;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The variant chooser (a showcase's quick add) and the quick-add sheet put the chosen variant into the stored basket. */
@RunWith(RobolectricTestRunner.class)
public class ChooseVariantActivityTest {
    private static final String TEE = "gid://shopify/Product/1";
    /**
     * Picked by Size S and Color White, as the third test checks through selectedVariant.
     */
    private static final String S_WHITE = "gid://shopify/ProductVariant/101";

    private static Intent quickAdd() {
        Shop.start();
        // A one-element array lets the callback lambda record the fetch result; waitFor blocks
        // until it reports success, so the product is in Realm before it is read below.
        boolean[] loaded = new boolean[1];
        AppBootstrap.fetchProduct(TEE, ok -> loaded[0] = ok);
        Shop.waitFor(() -> loaded[0]);
        // setup() runs the host through its lifecycle so it can start the chooser; Robolectric
        // records the start instead of launching it.
        FragmentActivity shell = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.applySelection(shell, ProductRepository.getProduct(Realm.getDefaultInstance(), TEE), 0, new String[]{""}, "showcase1");
        return shadowOf(shell).getNextStartedActivity();
    }

    @Test
    public void quickAddAddsTheChosenVariantAndQuantityAndCloses() {
        Intent intent = quickAdd();
        assertEquals(ChooseVariantActivity.class.getName(), intent.getComponent().getClassName());
        ChooseVariantActivity sheet = Robolectric.buildActivity(ChooseVariantActivity.class, intent).setup().get();
        sheet.commonVariant.selectOption("Size", "S");
        sheet.commonVariant.selectOption("Color", "White");
        // From the starting quantity of one, two plus taps and one minus leave 2, the value
        // checked after the add.
        sheet.findViewById(R.id.plus).performClick();
        sheet.findViewById(R.id.plus).performClick();
        sheet.findViewById(R.id.minus).performClick();
        sheet.addButton.performClick();
        assertTrue(sheet.isFinishing());
        // refresh runs before the quantities are read so the sheet's addition shows.
        BelritoApplication.instance.refresh();
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getVariantQuantities().get(S_WHITE));
    }

    /** Out of stock is refused; without a full choice nothing is added; the same variant again adds up. */
    @Test
    public void soldOutAndUnchosenAreRefusedAndTheSameVariantMerges() {
        ChooseVariantActivity sheet = Robolectric.buildActivity(ChooseVariantActivity.class, quickAdd()).setup().get();
        sheet.commonVariant.selectOption("Size", "S");
        // With only Size chosen no variant is fixed, so the add does nothing and the sheet stays
        // open.
        sheet.addButton.performClick();
        assertFalse(sheet.isFinishing());
        sheet.commonVariant.selectOption("Size", "S");
        sheet.commonVariant.selectOption("Size", "L");
        sheet.commonVariant.selectOption("Color", "White");
        // Large White has no stock, so the button is disabled.
        assertFalse(sheet.addButton.isEnabled());
        // performClick calls the listener even on a disabled view, so the empty basket below shows
        // that the add itself is refused too.
        sheet.addButton.performClick();
        assertTrue(BelritoApplication.instance.getVariantQuantities().isEmpty());
        // Two adds of the same variant merge into one line: 1 + 3 = 4.
        BelritoApplication.instance.addToBasket(S_WHITE, 1);
        BelritoApplication.instance.addToBasket(S_WHITE, 3);
        BelritoApplication.instance.refresh();
        assertEquals(Integer.valueOf(4), BelritoApplication.instance.getVariantQuantities().get(S_WHITE));
    }

    /** A showcase grid's quick-add button opens the sheet, which adds the chosen variant and closes. */
    @Test
    public void theQuickAddSheetAddsTheChosenVariantThenCloses() {
        com.belrito.theme1.activity.Theme1MainActivity host = com.belrito.base.fragment.CommonShowcaseFragmentTest.home();
        com.belrito.base.fragment.CommonShowcaseFragment page = (com.belrito.base.fragment.CommonShowcaseFragment)
                host.getSupportFragmentManager().findFragmentById(R.id.container);
        // The grid is laid out only after the section at index 9 has its first item's target id.
        Shop.waitFor(() -> page.sections.get(9).getItems().get(0).getTargetId() != null);
        com.belrito.base.fragment.CommonShowcaseFragmentTest.layout(page.recyclerView);
        androidx.recyclerview.widget.RecyclerView grid = com.belrito.base.fragment.CommonShowcaseFragmentTest.row(page, "GRID").findViewById(R.id.itemRecycler);
        com.belrito.base.fragment.CommonShowcaseFragmentTest.layout(grid);
        android.view.View button = grid.getChildAt(0).findViewById(R.id.quickAddToCartTv);
        assertEquals(android.view.View.VISIBLE, button.getVisibility());
        button.performClick();
        // The sheet is added under the tag quickAdd after the click, so the test waits for it and
        // then for its variant view.
        Shop.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("quickAdd") != null);
        QuickAddToCartBottomSheetFragment sheet = (QuickAddToCartBottomSheetFragment) host.getSupportFragmentManager().findFragmentByTag("quickAdd");
        Shop.waitFor(() -> sheet.commonVariant != null);
        sheet.commonVariant.selectOption("Size", "S");
        sheet.commonVariant.selectOption("Color", "White");
        assertEquals(S_WHITE, sheet.productState.selectedVariant.getId());
        sheet.addButton.performClick();
        // A second of main-looper time lets the add finish and the sheet be dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("quickAdd"));
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getVariantQuantities().get(S_WHITE));
    }
}
