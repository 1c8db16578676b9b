/*
 * Fills the basket through BelritoApplication.addToBasket, opens CommonBasketActivity from the
 * home screen's cart button, and drives its rows, discount and gift card fields, protection
 * switch, widget and checkout button. Results are read back from the application's stored
 * quantities, applied codes and checkout, and from the activity's totalPrice and dialogs. Changes
 * come back asynchronously, so each step waits with Shop.waitFor, mostly through waitIdle, before
 * asserting. open must run before row or waitIdle, since both use the basket field it sets;
 * dialogShows and contains are static so the checkout tests reuse them.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AppUtils;
import app.shopify.AppBootstrap;
import app.Shop;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.theme1.activity.Theme1MainActivity;
import graph.GraphNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The basket, discount codes and gift cards, and the start of checkout, with lines from the stand-in's catalog. */
@RunWith(RobolectricTestRunner.class)
public class CommonBasketActivityTest {
    static final String TEE_S_WHITE = "gid://shopify/ProductVariant/101";   // 19.00, in stock
    static final String TEE_L_WHITE = "gid://shopify/ProductVariant/103";   // 19.00, none left
    static final String BEANIE = "gid://shopify/ProductVariant/401";        // 24.00

    CommonBasketActivity basket;
    Intent home;

    @Before
    public void setUp() {
        // The flag is static and tests wait for it to turn true, so it is cleared before each test
        // to keep an earlier checkout from satisfying a wait.
        CommonBasketActivity.checkoutInProgress = false;
        // The returned intent starts the home screen in open.
        home = Shop.start();
    }

    /** The basket from the home screen's cart button, once its lines and the shop's queued codes are in. */
    private CommonBasketActivity open() {
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        main.cartButton.performClick();
        // nextStarted hands over the intent the cart button started, which builds the basket
        // screen.
        basket = Robolectric.buildActivity(CommonBasketActivity.class, Shop.nextStarted(main)).setup().get();
        // Waiting until the adapter's variants match its item count means every line has its
        // product data.
        Shop.waitFor(() -> basket.adapter.variants.size() == basket.adapter.getItemCount());
        // Pending codes turn null once the shop's queued codes, such as FREESHIP, are applied.
        Shop.waitFor(() -> BelritoApplication.instance.getPendingCodes() == null);
        waitIdle();
        return basket;
    }

    private View row(int position, int id) {
        RecyclerView list = basket.findViewById(R.id.basketList);
        // The list is measured and laid out on each call so view holders exist; a position outside
        // the 1000 by 2000 area has no holder, the lookup gives null and the next call throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void waitIdle() {
        // A hidden progress layout marks the end of the last background update.
        Shop.waitFor(() -> basket.progressLayout.getVisibility() == View.GONE);
    }

    static boolean dialogShows(String text) {
        // Only the latest dialog is checked, and it must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Searches the view tree depth first for a TextView whose text contains the string; it is a
     * substring match, so a short marker like "UE " is found anywhere in a message.
     */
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
        // 2 × 19.00 + 24.00 = 62.00, and 62.00 × 1.08 = 66.96.
        assertEquals(66.96, basket.totalPrice, 0.001);   // the checkout's total, tax included
        assertTrue(((TextView) row(0, R.id.basketRowTitle)).getText().toString().contains("Classic Cotton Tee"));

        assertEquals("Remove", ((TextView) row(0, R.id.basketRowRemove)).getText().toString());
        row(0, R.id.basketRowPlus).performClick();
        // The stored quantity changes at once, before the checkout update that the next wait
        // covers.
        assertEquals(3, (int) BelritoApplication.instance.getVariantQuantities().get(TEE_S_WHITE));
        waitIdle();
        // Minus brings the line back from 3 to 2 before the dialog sets 4.
        row(0, R.id.basketRowMinus).performClick();
        waitIdle();
        row(0, R.id.basketRowQuantity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialogEt)).setText("4");
        dialog.findViewById(R.id.dialogApplyBtn).performClick();
        // Idling the main looper runs the work the apply button posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, (int) BelritoApplication.instance.getVariantQuantities().get(TEE_S_WHITE));
        waitIdle();
        // 4 × 19.00 + 24.00 = 100.00, times 1.08 gives 108.00.
        assertEquals(108.0, basket.totalPrice, 0.001);

        row(1, R.id.basketRowRemove).performClick();
        waitIdle();
        assertFalse(BelritoApplication.instance.getVariantQuantities().containsKey(BEANIE));
        // With the beanie gone, 4 × 19.00 = 76.00, times 1.08 gives 82.08.
        assertEquals(82.08, basket.totalPrice, 0.001);
    }

    @Test
    public void quantityNeverDropsBelowOneAndStockCheckLeavesSoldOutLinesOutOfTheTotal() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 1);
        BelritoApplication.instance.addToBasket(TEE_L_WHITE, 1);
        open();
        row(0, R.id.basketRowMinus).performClick();
        // Minus at quantity 1 leaves it at 1.
        assertEquals(1, (int) BelritoApplication.instance.getVariantQuantities().get(TEE_S_WHITE));
        // The stock check marks Large White unavailable and shows its stock label.
        assertTrue(basket.adapter.unavailableIds.contains(TEE_L_WHITE));
        assertEquals(View.VISIBLE, row(1, R.id.basketRowStock).getVisibility());
        // Only the in-stock line's 19.00 counts; the sold-out line adds nothing.
        assertEquals(19.0, basket.totalPrice, 0.001);
        // Checkout is held back while a line is sold out.
        basket.checkoutButton.performClick();
        Shop.waitFor(() -> dialogShows(basket.getString(R.string.basket_out_of_stock_content)));
        assertFalse(CommonBasketActivity.checkoutInProgress);
    }

    @Test
    public void aTypedDiscountCodeStaysAfterTheShopsQueuedCodesAndIsRemoved() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 2);
        open();   // the shop's codes were applied when the basket opened
        // FREESHIP comes from the shop's queued codes; a typed code is added beside it.
        assertTrue(BelritoApplication.instance.appliedDiscountCodes.contains("FREESHIP"));
        basket.discountInput.setText("SAVE10");
        basket.discountButton.performClick();
        // The subtotal is 2 × 19.00 = 38.00; SAVE10 takes 10% off, so the wait ends when it falls
        // below 38 and the value is 34.20.
        Shop.waitFor(() -> AppUtils.toDouble(BelritoApplication.instance.checkout.getSubtotalPrice().getAmount()) < 38);
        waitIdle();
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        assertEquals(34.20, AppUtils.toDouble(checkout.getSubtotalPrice().getAmount()), 0.001);
        // The basket's total follows the checkout's payment due.
        assertEquals(AppUtils.toDouble(checkout.getPaymentDue().getAmount()), basket.totalPrice, 0.001);

        basket.discountClearButton.performClick();
        waitIdle();
        // Removing the code brings the subtotal back to 38.00.
        assertEquals(38.0, AppUtils.toDouble(BelritoApplication.instance.checkout.getSubtotalPrice().getAmount()), 0.001);
    }

    @Test
    public void aCodeTypedButNotAppliedIsAppliedWhenCheckoutIsPressed() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 2);
        open();
        basket.discountInput.setText("SAVE10");
        basket.checkoutButton.performClick();
        Shop.waitFor(() -> AppUtils.toDouble(BelritoApplication.instance.checkout.getSubtotalPrice().getAmount()) < 38);
        waitIdle();
        assertFalse(CommonBasketActivity.checkoutInProgress);   // the next press goes on, with the code
        basket.checkoutButton.performClick();
        Shop.waitFor(() -> CommonBasketActivity.checkoutInProgress);
        assertEquals(34.20, AppUtils.toDouble(BelritoApplication.instance.checkout.getSubtotalPrice().getAmount()), 0.001);
    }

    /** The code applied at Checkout hides the discount field: the code shows beside its Remove, which brings the total back. */
    @Test
    public void aCodeAppliedAtCheckoutShowsBesideItsRemoveWhichBringsTheTotalBack() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 2);
        open();
        // Kept to compare after the code is applied and again after it is removed.
        double total = basket.totalPrice;
        basket.discountInput.setText("SAVE10");
        basket.checkoutButton.performClick();
        Shop.waitFor(() -> basket.discountCodeText.getText().toString().equals("SAVE10"));
        waitIdle();
        assertTrue(basket.totalPrice < total);
        assertTrue(basket.discountClearButton.isShown());
        basket.discountClearButton.performClick();
        waitIdle();
        assertEquals(total, basket.totalPrice, 0.001);
        assertEquals("", basket.discountCodeText.getText().toString());
    }

    @Test
    public void invalidOrUnmetDiscountCodesShowTheStorefrontErrorAndTheShopsCodeStays() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 1);
        open();
        // The storefront's own error message is shown for an unknown code.
        basket.applyDiscountCode("NOPE", false);
        Shop.waitFor(() -> dialogShows("Enter a valid discount code"));
        ShadowDialog.getLatestDialog().dismiss();
        // FIVEOFF needs a subtotal of 30.00; the basket has 19.00.
        basket.applyDiscountCode("FIVEOFF", false);
        Shop.waitFor(() -> dialogShows("minimum subtotal"));
        // Failed codes are not added, and the shop's FREESHIP code is not removed.
        assertTrue(BelritoApplication.instance.appliedDiscountCodes.contains("FREESHIP"));
        assertFalse(BelritoApplication.instance.appliedDiscountCodes.contains("FIVEOFF"));
    }

    @Test
    public void aLineBeyondItsStockGetsTheStockDialogIsFlaggedAndTakenDownToTheStock() {
        boolean[] stored = new boolean[1];
        AppBootstrap.fetchProduct("gid://shopify/Product/1", ok -> stored[0] = ok);   // as its page stores it
        Shop.waitFor(() -> stored[0]);
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 9);   // 5 left
        open();
        basket.checkoutButton.performClick();
        // The dialog names the line by title and options, with the requested and the available
        // quantity.
        Shop.waitFor(() -> dialogShows("Classic Cotton Tee/S/White : 9 -> 5"));
        // The row is flagged with the available stock.
        assertEquals("Only 5 left", ((TextView) row(0, R.id.basketRowStock)).getText().toString());
        assertFalse(CommonBasketActivity.checkoutInProgress);
        // Its button takes the line down to the stock.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositive).performClick();
        assertEquals(5, (int) BelritoApplication.instance.getVariantQuantities().get(TEE_S_WHITE));
        // No checkout could be made so far: the next change makes one with the basket's lines.
        row(0, R.id.basketRowMinus).performClick();
        waitIdle();
        assertTrue(BelritoApplication.instance.isCheckoutSynced());
    }

    @Test
    public void aQuantityOrACodeBeyondTheStockNeverLeavesTheOverlayUp() {
        BelritoApplication.instance.addToBasket(TEE_S_WHITE, 5);   // all 5 left
        open();
        // Plus asks for 6 of the 5 in stock, which the stock dialog refuses.
        row(0, R.id.basketRowPlus).performClick();
        Shop.waitFor(() -> dialogShows("Only 5 left"));
        waitIdle();
        // The count of dialogs shown so far, so that exactly one more can be checked.
        int shown = ShadowDialog.getShownDialogs().size();
        basket.discountInput.setText("SAVE10");
        basket.discountButton.performClick();
        waitIdle();
        // The code is refused with one dialog, its message without the "UE " marker of a checkout user error.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(dialogShows("Not enough items available"));
        assertFalse(dialogShows("UE "));
        row(0, R.id.basketRowMinus).performClick();   // taps work again; the checkout follows
        waitIdle();
        assertTrue(BelritoApplication.instance.isCheckoutSynced());
    }

    @Test
    public void theCartWidgetShowsItsCollectionsProducts() {
        BelritoApplication.instance.addToBasket(BEANIE, 1);
        open();
        ViewGroup rows = basket.findViewById(R.id.basketWidgetProducts);
        // The widget's rows arrive asynchronously; three products are expected.
        Shop.waitFor(() -> rows.getChildCount() == 3);
        assertEquals(View.VISIBLE, basket.findViewById(R.id.basketWidget).getVisibility());
        assertEquals("You may also like", ((TextView) basket.findViewById(R.id.basketWidgetTitle)).getText().toString());
        // Each row reads title, two spaces, price with two decimals and currency code.
        assertEquals("Wool Beanie  24.00 USD", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        // Tapping a row starts a screen with that product's id; the beanie variant belongs to
        // Product/4.
        assertEquals("gid://shopify/Product/4", shadowOf(basket).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void theShopsCartProtectionShowsItsPriceAndItsSwitchAddsAndTakesItOff() {
        String protection = "gid://shopify/ProductVariant/901";   // the shop data's cartprotection variant
        BelritoApplication.instance.addToBasket(BEANIE, 1);
        open();
        // protectionView is checked for null first since it is set later than the screen opens.
        Shop.waitFor(() -> basket.protectionView != null && basket.protectionView.getVisibility() == View.VISIBLE);
        assertEquals("2.50 USD", basket.protectionText.getText().toString());
        double before = basket.totalPrice;
        basket.protectionView.performClick();
        // Switching on adds one of the protection variant to the stored quantities right away.
        assertEquals(1, (int) BelritoApplication.instance.getVariantQuantities().get(protection));
        waitIdle();   // the checkout follows, and so does the total
        assertTrue(BelritoApplication.instance.isCheckoutSynced());
        // The 2.50 price, less a cent for floating-point error, must be added to the total.
        assertTrue(basket.totalPrice > before + 2.49);
        basket.protectionView.performClick();
        assertFalse(BelritoApplication.instance.getVariantQuantities().containsKey(protection));
        waitIdle();
        // Switching off takes the variant out and brings the total back to its earlier value.
        assertEquals(before, basket.totalPrice, 0.001);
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
        // The card covers the whole amount due, so the total drops to 0.
        assertEquals(0.0, basket.totalPrice, 0.001);

        basket.findViewById(R.id.basketGiftCardRemoveBtn).performClick();
        waitIdle();
        assertTrue(BelritoApplication.instance.checkout.getAppliedGiftCards().isEmpty());
        // With the card off, the total is again above the 24.00 beanie price.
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
        // The tee at quantity 2 and the beanie make two line items, not three.
        assertEquals(2, BelritoApplication.instance.checkout.getLineItems().getEdges().size());
    }
}
