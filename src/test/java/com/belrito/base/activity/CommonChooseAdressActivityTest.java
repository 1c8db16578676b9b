/*
 * Robolectric tests drive the customer address-book activity against the app's storefront server.
 * Each test starts an account session through AccountShop and polls with Shop.waitFor until the
 * asynchronous loads settle. The helpers are shared: openAddressBook and fromAccount open the
 * book, addAddresses saves addresses through the GraphQL client before the book opens, and row
 * lays out the recycler so a position has a view holder. Tests click rows, the add button or Next,
 * and build each following activity from the intent the previous one fired. They then check the
 * book's fields, the shared checkout on BelritoApplication.instance, or orders queried back from
 * the server.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.theme1.activity.Theme1MainActivity;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.Shop;
import app.shopify.CustomerAccount;
import app.shopify.CustomerAddressCreateHandler;
import app.shopify.ResultCallback;
import graph.GraphNode;
import graph.server.StorefrontServer;
import graphql.Input;
import handlers.CustomerAddressCreateMutation;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The address book of the logged-in customer. */
@RunWith(RobolectricTestRunner.class)
public class CommonChooseAdressActivityTest {

    /**
     * Logs a customer in and opens the book with the "from" extra set to "MY_ACCOUNT", as the
     * account page would. The wait ends only once exactly one address has loaded, so the logged-in
     * account must hold a single saved address.
     */
    static CommonChooseAdressActivity openAddressBook() {
        app.AccountShop.startLoggedIn();
        CommonChooseAdressActivity book = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                new Intent().putExtra("from", "MY_ACCOUNT")).setup().get();
        // The recycler and its adapter are checked for null first because the condition is polled
        // while the asynchronous load may still be filling the screen, and a null would throw
        // inside the lambda.
        Shop.waitFor(() -> book.addressRecycler != null && book.addressRecycler.getAdapter() != null && book.addresses.size() == 1);
        return book;
    }

    /** Opened from the account page, the book lists the customer's saved address as the selected default. */
    @Test
    public void listsTheCustomersAddresses() {
        CommonChooseAdressActivity book = openAddressBook();
        // One address gives one adapter row.
        assertEquals(1, book.addressRecycler.getAdapter().getItemCount());
        // No row was clicked, so the book must have chosen the loaded address's id as
        // selectedAddressId by itself.
        assertEquals(book.addresses.get(0).getId(), book.selectedAddressId);
    }

    /**
     * From the account page's address book: a row's make-default button makes it the default, another row's delete
     * button deletes that one; the storefront keeps both changes.
     */
    @Test
    public void rowsButtonsMakeDefaultAndDelete() {
        // The nanoTime suffix gives each run an email the server has not registered yet, so the
        // new customer starts with no addresses.
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class,
                app.AccountShop.startAsNewCustomer("rows" + System.nanoTime() + "@example.com")).setup().get();
        // Both addresses are saved before the book opens, so its first load already lists two; the
        // first saved becomes the default.
        addAddresses("2 Side Street", "3 Back Lane");
        CommonChooseAdressActivity book = fromAccount(home).get();
        Shop.waitFor(() -> book.addressRecycler != null && book.addressRecycler.getAdapter() != null && book.addresses.size() == 2);
        // The id is copied to a String before any click because the list shrinks after the delete,
        // and index 1 would then no longer exist.
        String kept = book.addresses.get(1).getId().value;
        // Row 1 is not the default yet, so its make-default button must move selectedAddressId to
        // kept.
        row(book, 1).defaultButton.performClick();
        Shop.waitFor(() -> book.selectedAddressId != null && kept.equals(book.selectedAddressId.value));
        // Row 0 now holds the address that is no longer default; deleting it must leave kept as
        // both the only listed address and the selected one.
        row(book, 0).deleteButton.performClick();
        Shop.waitFor(() -> book.addresses.size() == 1);
        assertEquals(kept, book.addresses.get(0).getId().value);
        assertEquals(kept, book.selectedAddressId.value);
    }

    /** Saves the streets (in Leeds) in the logged-in customer's address book; the first one saved is the default. */
    static void addAddresses(String... streets) {
        // Streets are saved one at a time, in argument order, so the first argument is the first
        // address created.
        for (String street : streets) {
            // Only the street differs between inputs; city, country and postcode are fixed.
            GraphNode.ShippingAddressInput input = new GraphNode.ShippingAddressInput();
            input.address1 = Input.value(street);
            input.city = Input.value("Leeds");
            input.country = Input.value("United Kingdom");
            input.zip = Input.value("LS1 1AA");
            // The mutation carries the current user's access token read from Realm, so a customer
            // must already be logged in when this is called.
            GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new CustomerAddressCreateMutation(
                    ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getAccessToken(), input));
            // A one-element array lets the anonymous callback set a flag, since a lambda or inner
            // class cannot assign a captured local variable.
            boolean[] done = new boolean[1];
            BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new CustomerAddressCreateHandler(doc, new ResultCallback() {
                @Override
                public void onResult(boolean success, Object... results) {
                    // The flag is set whatever success reports; it only ends the wait below.
                    done[0] = true;
                }
            }));
            // Waiting before the next street keeps the creation order equal to the argument order.
            Shop.waitFor(() -> done[0]);
        }
    }

    /** The address book, opened from the drawer's My Account page. */
    static org.robolectric.android.controller.ActivityController<CommonChooseAdressActivity> fromAccount(Theme1MainActivity home) {
        // Opens My Account from the drawer, then waits until the container actually holds the
        // fragment before its address item is clicked.
        Shop.tapMenu(home, "MY_ACCOUNT");
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        ((CommonProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).items.get("TYPE_ADDRESS").performClick();
        // The controller is returned rather than the activity so a caller can drive the book's
        // lifecycle later, as the add-and-edit test does to refresh it.
        return Robolectric.buildActivity(CommonChooseAdressActivity.class, Shop.nextStarted(home)).setup();
    }

    /**
     * Measures with spec 0 (unspecified) and lays the recycler out at 1000 by 1000. Without a
     * layout pass RecyclerView binds no children, and findViewHolderForAdapterPosition would
     * return null.
     */
    static CommonChooseAdressActivity.AddressAdapter.AddressViewHolder row(CommonChooseAdressActivity book, int position) {
        book.addressRecycler.measure(0, 0);
        book.addressRecycler.layout(0, 0, 1000, 1000);
        return (CommonChooseAdressActivity.AddressAdapter.AddressViewHolder) book.addressRecycler.findViewHolderForAdapterPosition(position);
    }

    /**
     * From My Account, the book shows add-new once loaded: an address is added on the checkout's address form (an empty
     * street refused), then edited; each save returns to the refreshed book.
     */
    @Test
    public void accountAddsAndEditsAnAddressOnTheForm() {
        // A fresh customer has no saved addresses, so the book opens empty.
        org.robolectric.android.controller.ActivityController<CommonChooseAdressActivity> controller = fromAccount(Robolectric.buildActivity(
                Theme1MainActivity.class, app.AccountShop.startAsNewCustomer("book" + System.nanoTime() + "@example.com")).setup().get());
        CommonChooseAdressActivity book = controller.get();
        // Add-new becomes visible only after the book has loaded, so clicking earlier could miss
        // its listener.
        Shop.waitFor(() -> book.addNewLy.getVisibility() == View.VISIBLE);
        book.addNewLy.performClick();
        // The address form is built from the intent the add-new click started.
        CommonCheckoutActivity form = Robolectric.buildActivity(CommonCheckoutActivity.class,
                org.robolectric.Shadows.shadowOf(book).getNextStartedActivity()).setup().get();
        com.belrito.base.fragment.CommonShippingFragment page = form.shippingFragment;
        // Every field except the street is filled, so the first Continue must be refused.
        page.firstNameInput.setText("Nora");
        page.lastNameInput.setText("New");
        page.cityInput.setText("York");
        page.countryInput.setText("United Kingdom");
        page.zipInput.setText("YO1 7HH");
        page.continueBtn.performClick();
        // The refusal appears as a dialog with the please-fill message, and the form stays open.
        assertTrue(CommonBasketActivityTest.dialogShows(form.getString(R.string.application_alert_message_please_fill)));
        // The dialog is dismissed, then the main looper is run for 500 ms so the dismissal
        // finishes before the street is typed.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPositive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page.address1Input.setText("5 Hill Road");
        page.continueBtn.performClick();
        // With the street filled, a successful save finishes the form.
        Shop.waitFor(form::isFinishing);
        // Returning to the book is simulated by cycling the controller through stop, restart and
        // resume; the test relies on this cycle to reload the list.
        controller.pause().stop().restart().start().resume();
        Shop.waitFor(() -> book.addresses.size() == 1);
        // Editing the only row opens the same form again, prefilled with the saved address.
        row(book, 0).editButton.performClick();
        CommonCheckoutActivity edit = Robolectric.buildActivity(CommonCheckoutActivity.class,
                org.robolectric.Shadows.shadowOf(book).getNextStartedActivity()).setup().get();
        assertEquals("5 Hill Road", edit.shippingFragment.address1Input.getText().toString());
        // Only the city changes, from York to Leeds.
        edit.shippingFragment.cityInput.setText("Leeds");
        edit.shippingFragment.continueBtn.performClick();
        Shop.waitFor(edit::isFinishing);
        controller.pause().stop().restart().start().resume();
        // The count must stay at one while the city reads Leeds, which shows the edit replaced the
        // address instead of adding a second.
        Shop.waitFor(() -> book.addresses.size() == 1 && "Leeds".equals(book.addresses.get(0).getCity()));
    }

    /**
     * NATIVE checkout of a logged-in customer: the book's Shipping and Pick-up sections switch, its labelled Next puts the
     * default address on the checkout (no new saved address) and the checkout opens at its shipping step.
     */
    @Test
    public void checkoutGoesOnWithTheDefaultAddress() {
        app.AccountShop.startLoggedIn();
        ProductRepository.getAppSettings(Realm.getDefaultInstance()).A8("NATIVE");
        // Static fields survive between tests in one JVM, so the basket's checkoutInProgress flag
        // is reset before this checkout starts.
        CommonBasketActivity.checkoutInProgress = false;
        // The book is opened with the intent the basket's checkout fires, not from the account
        // page.
        CommonChooseAdressActivity book = Robolectric.buildActivity(CommonChooseAdressActivity.class, CommonCheckoutActivityTest.checkoutFromBasket()).setup().get();
        // Waiting for the progress bar to hide, and not only for the address, makes sure the load
        // has fully ended before the sections are clicked.
        Shop.waitFor(() -> book.addresses.size() == 1 && book.progressBar.getVisibility() == View.GONE);
        // Pick-up shows its list, and switching back to Shipping shows the scroll view again.
        book.sectionPickUpLy.performClick();
        assertEquals(View.VISIBLE, book.pickUpListRootLy.getVisibility());
        book.sectionShippingLy.performClick();
        assertEquals(View.VISIBLE, book.scrollView.getVisibility());
        assertEquals("Next", book.nextBtn.getText().toString());
        // Next is expected to carry the default address into the checkout started from the book.
        book.nextBtn.performClick();
        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class, Shop.nextStarted(book)).setup().get();
        Shop.waitFor(() -> checkout.reviewFragment != null && checkout.reviewFragment.isAdded());
        // The checkout's shipping street must equal the book's one address.
        assertEquals(book.addresses.get(0).getAddress1(), BelritoApplication.instance.checkout.getShippingAddress().getAddress1());
        // Reloading the book still gives one address, so passing the address to checkout did not
        // save a copy.
        book.refreshAddresses();
        Shop.waitFor(() -> book.progressBar.getVisibility() == View.GONE);
        assertEquals(1, book.addresses.size());
    }

    /**
     * NATIVE checkout of a logged-in customer from the home screen's basket: the address chosen in the book, not the
     * default one, stays on the checkout through the rate and Continue, and the order placed holds it.
     */
    @Test
    public void continueKeepsTheAddressChosenInTheBookAndTheOrderHoldsIt() {
        // A fresh customer with two saved addresses; the first, "2 Side Street", is the default.
        Intent home = app.AccountShop.startAsNewCustomer("chosen" + System.nanoTime() + "@example.com");
        addAddresses("2 Side Street", "3 Back Lane");
        ProductRepository.getAppSettings(Realm.getDefaultInstance()).A8("NATIVE");
        CommonBasketActivity.checkoutInProgress = false;
        // A variant must be in the basket before the home screen opens so its cart leads to a
        // checkout.
        BelritoApplication.instance.addToBasket("gid://shopify/ProductVariant/501", 1);
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        main.cartButton.performClick();
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class, Shop.nextStarted(main)).setup().get();
        // Checkout is clicked only after pending codes are cleared and the basket's progress
        // layout is hidden.
        Shop.waitFor(() -> BelritoApplication.instance.getPendingCodes() == null && basket.progressLayout.getVisibility() == View.GONE);
        basket.checkoutButton.performClick();
        CommonChooseAdressActivity book = Robolectric.buildActivity(CommonChooseAdressActivity.class, Shop.nextStarted(basket)).setup().get();
        Shop.waitFor(() -> book.addresses.size() == 2 && book.progressBar.getVisibility() == View.GONE);
        // Clicking row 1 selects the second saved address, which the final check expects to be "3
        // Back Lane", instead of the default.
        row(book, 1).itemView.performClick();
        book.nextBtn.performClick();
        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class, Shop.nextStarted(book)).setup().get();
        Shop.waitFor(() -> checkout.reviewFragment != null && checkout.reviewFragment.isAdded());
        // The first shipping rate is chosen before Continue so the review step can go on.
        CommonCheckoutActivityTest.chooseRate(checkout, 0);
        checkout.reviewFragment.continueButton.performClick();
        Shop.waitFor(() -> checkout.reviewFragment.loadingLayout.getVisibility() == View.GONE);
        // The server's static flag is switched on only around the send, and the finally block
        // clears it so a failing wait cannot leave it set for later tests.
        StorefrontServer.paymentsCaptured = true;
        try {
            checkout.reviewFragment.sendButton.performClick();
            Shop.waitFor(() -> checkout.paymentResult instanceof GraphNode.Payment);
        } finally {
            StorefrontServer.paymentsCaptured = false;
        }
        // Orders are read straight from the server with the customer's token, covering the first
        // five, so the check does not depend on any app screen.
        String orders = StorefrontServer.get().execute(null, null, "{customer(customerAccessToken:\""
                + ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getAccessToken() + "\"){orders(first:5){edges{node{shippingAddress{address1}}}}}}");
        // The whole response is the failure message, so a mismatch shows which address the order
        // actually holds.
        assertTrue(orders, orders.contains("\"shippingAddress\":{\"address1\":\"3 Back Lane\"}"));
    }
}
