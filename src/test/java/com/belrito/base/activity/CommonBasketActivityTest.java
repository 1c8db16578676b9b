package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AppUtils;
import app.Shop;
import com.belrito.BelritoApplication;
import com.belrito.R;
import graph.GraphNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J15 basket, J16 discount codes and gift cards, J17 start checkout, with lines from the stand-in's catalog. */
@RunWith(RobolectricTestRunner.class)
public class CommonBasketActivityTest {
    static final String TEE_S_WHITE = "gid://shopify/ProductVariant/101";   // 19.00, in stock
    static final String TEE_L_WHITE = "gid://shopify/ProductVariant/103";   // 19.00, none left
    static final String BEANIE = "gid://shopify/ProductVariant/401";        // 24.00

    CommonBasketActivity basket;

    @Before
    public void setUp() {
        CommonBasketActivity.checkoutInProgress = false;
        Shop.start();
    }

    private CommonBasketActivity open() {
        basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        Shop.waitFor(() -> basket.adapter.variants.size() == basket.adapter.getItemCount());
        return basket;
    }

    private View row(int position, int id) {
        RecyclerView list = basket.findViewById(R.id.basketList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void waitIdle() {
        Shop.waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void basketListsLinesAndKeepsEachChange() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 2);
        BelritoApplication.instance.addToBasket(BEANIE, 1);
        open();
        assertEquals(2, basket.adapter.getItemCount());
        assertEquals(62.0, basket.totalPrice, 0.001);
        assertTrue(((TextView) row(0, R.id.basketRowTitle)).getText().toString().contains("Classic Cotton Tee"));

        row(0, R.id.basketRowPlus).performClick();
        assertEquals(3, (int) BelritoApplication.instance.getVariantQuantities().get(TEE_S_WHITE));
        row(0, R.id.basketRowMinus).performClick();
        row(0, R.id.basketRowQuantity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialogEt)).setText("4");
        dialog.findViewById(R.id.dialogApplyBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, (int) BelritoApplication.instance.getVariantQuantities().get(TEE_S_WHITE));
        assertEquals(100.0, basket.totalPrice, 0.001);

        row(1, R.id.basketRowRemove).performClick();
        assertFalse(BelritoApplication.instance.getVariantQuantities().containsKey(BEANIE));
        assertEquals(76.0, basket.totalPrice, 0.001);
    }

    @Test
    public void quantityNeverDropsBelowOneAndStockCheckLeavesSoldOutLinesOutOfTheTotal() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 1);
        BelritoApplication.instance.addToBasket(TEE_L_WHITE, 1);
        open();
        row(0, R.id.basketRowMinus).performClick();
        assertEquals(1, (int) BelritoApplication.instance.getVariantQuantities().get(TEE_S_WHITE));
        assertTrue(basket.adapter.unavailableIds.contains(TEE_L_WHITE));
        assertEquals(View.VISIBLE, row(1, R.id.basketRowStock).getVisibility());
        assertEquals(19.0, basket.totalPrice, 0.001);
        // Checkout is held back while a line is sold out.
        basket.checkoutButton.performClick();
        Shop.waitFor(() -> dialogShows(basket.getString(R.string.basket_out_of_stock_content)));
        assertFalse(CommonBasketActivity.checkoutInProgress);
    }

    @Test
    public void discountCodeIsAppliedAndRemoved() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 2);
        BelritoApplication.instance.pendingCodes = null;   // no automatic code from the config replaces the typed one
        open();
        basket.discountInput.setText("SAVE10");
        basket.discountButton.performClick();
        Shop.waitFor(() -> BelritoApplication.instance.appliedDiscountCodes.contains("SAVE10"));
        waitIdle();
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        assertEquals(34.20, AppUtils.toDouble(checkout.getSubtotalPrice().getAmount()), 0.001);
        assertEquals(AppUtils.toDouble(checkout.getPaymentDue().getAmount()), basket.totalPrice, 0.001);

        basket.discountClearButton.performClick();
        waitIdle();
        assertTrue(BelritoApplication.instance.appliedDiscountCodes.isEmpty());
        assertEquals(38.0, AppUtils.toDouble(BelritoApplication.instance.checkout.getSubtotalPrice().getAmount()), 0.001);
    }

    @Test
    public void invalidOrUnmetDiscountCodesShowTheStorefrontErrorAndTheConfigsCodeStillApplies() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 1);
        open();
        basket.applyDiscountCode("NOPE", false);
        Shop.waitFor(() -> dialogShows("Enter a valid discount code"));
        ShadowDialog.getLatestDialog().dismiss();
        // FIVEOFF needs a subtotal of 30.00; the basket has 19.00.
        basket.applyDiscountCode("FIVEOFF", false);
        Shop.waitFor(() -> dialogShows("minimum subtotal"));
        // The shop config's automatic code (queued at start-up) is applied after the failed one.
        Shop.waitFor(() -> BelritoApplication.instance.appliedDiscountCodes.contains("FREESHIP"));
        assertFalse(BelritoApplication.instance.appliedDiscountCodes.contains("FIVEOFF"));
    }

    @Test
    public void giftCardIsAddedAndRemoved() {
        BelritoApplication.instance.addToBasket(BEANIE, 1);
        open();
        basket.giftCardInput.setText("GIFT-0050-DEMO");
        basket.findViewById(R.id.basketGiftCardBtn).performClick();
        Shop.waitFor(() -> BelritoApplication.instance.checkout != null
                && BelritoApplication.instance.checkout.getAppliedGiftCards().size() == 1);
        waitIdle();
        assertEquals(0.0, basket.totalPrice, 0.001);

        basket.findViewById(R.id.basketGiftCardRemoveBtn).performClick();
        waitIdle();
        assertTrue(BelritoApplication.instance.checkout.getAppliedGiftCards().isEmpty());
        assertTrue(basket.totalPrice > 24.0);
    }

    @Test
    public void checkoutIsCreatedFromTheBasketLinesAndStarted() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 2);
        BelritoApplication.instance.addToBasket(BEANIE, 1);
        open();
        basket.checkoutButton.performClick();
        Shop.waitFor(() -> CommonBasketActivity.checkoutInProgress);
        assertTrue(BelritoApplication.instance.isCheckoutSynced());
        assertEquals(2, BelritoApplication.instance.checkout.getLineItems().getEdges().size());
    }
}
