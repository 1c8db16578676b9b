package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belrito.BelritoApplication;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.Shop;
import app.shopify.CustomerAccount;
import app.shopify.CustomerAddressCreateHandler;
import app.shopify.ResultCallback;
import graph.GraphNode;
import graphql.Input;
import handlers.CustomerAddressCreateMutation;
import io.realm.m0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: the address book of the logged-in customer. */
@RunWith(RobolectricTestRunner.class)
public class CommonChooseAdressActivityTest {

    static CommonChooseAdressActivity openAddressBook() {
        app.AccountShop.startLoggedIn();
        CommonChooseAdressActivity book = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                new Intent().putExtra("from", "MY_ACCOUNT")).setup().get();
        Shop.waitFor(() -> book.addressRecycler != null && book.addressRecycler.getAdapter() != null && book.addresses.size() == 1);
        return book;
    }

    /** Opened from the account page, the book lists the customer's saved address as the selected default. */
    @Test
    public void listsTheCustomersAddresses() {
        CommonChooseAdressActivity book = openAddressBook();
        assertEquals(1, book.addressRecycler.getAdapter().getItemCount());
        assertEquals(book.addresses.get(0).getId(), book.selectedAddressId);
    }

    /**
     * From the account page's address book: a row's make-default button makes it the default, another row's delete
     * button deletes that one; the storefront keeps both changes.
     */
    @Test
    public void rowsButtonsMakeDefaultAndDelete() {
        com.belrito.theme1.activity.Theme1MainActivity home = Robolectric.buildActivity(com.belrito.theme1.activity.Theme1MainActivity.class,
                app.AccountShop.startAsNewCustomer("rows" + System.nanoTime() + "@example.com")).setup().get();
        for (String street : new String[] {"2 Side Street", "3 Back Lane"}) {
            GraphNode.ShippingAddressInput input = new GraphNode.ShippingAddressInput();
            input.address1 = Input.value(street);
            input.city = Input.value("Leeds");
            input.country = Input.value("United Kingdom");
            input.zip = Input.value("LS1 1AA");
            GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new CustomerAddressCreateMutation(
                    ProductRepository.getCurrentUser(m0_2.Q()).getAccessToken(), input));
            boolean[] done = new boolean[1];
            BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new CustomerAddressCreateHandler(doc, new ResultCallback() {
                @Override
                public void onResult(boolean success, Object... results) {
                    done[0] = true;
                }
            }));
            Shop.waitFor(() -> done[0]);
        }
        Shop.tapMenu(home, "MY_ACCOUNT");
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(com.belrito.R.id.container) != null);
        ((com.belrito.base.fragment.CommonProfileFragment) home.getSupportFragmentManager().findFragmentById(com.belrito.R.id.container))
                .items.get("TYPE_ADDRESS").performClick();
        CommonChooseAdressActivity book = Robolectric.buildActivity(CommonChooseAdressActivity.class, Shop.nextStarted(home)).setup().get();
        Shop.waitFor(() -> book.addressRecycler != null && book.addressRecycler.getAdapter() != null && book.addresses.size() == 2);
        String kept = book.addresses.get(1).getId().value;
        row(book, 1).defaultButton.performClick();
        Shop.waitFor(() -> book.selectedAddressId != null && kept.equals(book.selectedAddressId.value));
        row(book, 0).deleteButton.performClick();
        Shop.waitFor(() -> book.addresses.size() == 1);
        assertEquals(kept, book.addresses.get(0).getId().value);
        assertEquals(kept, book.selectedAddressId.value);
    }

    static CommonChooseAdressActivity.AddressAdapter.AddressViewHolder row(CommonChooseAdressActivity book, int position) {
        book.addressRecycler.measure(0, 0);
        book.addressRecycler.layout(0, 0, 1000, 1000);
        return (CommonChooseAdressActivity.AddressAdapter.AddressViewHolder) book.addressRecycler.findViewHolderForAdapterPosition(position);
    }

    /** From the account, an address is added and then edited on the checkout's address form; each save returns to the refreshed book. */
    @Test
    public void accountAddsAndEditsAnAddressOnTheForm() {
        app.AccountShop.startAsNewCustomer("book" + System.nanoTime() + "@example.com");
        org.robolectric.android.controller.ActivityController<CommonChooseAdressActivity> controller = Robolectric.buildActivity(
                CommonChooseAdressActivity.class, new Intent().putExtra("from", "MY_ACCOUNT")).setup();
        CommonChooseAdressActivity book = controller.get();
        Shop.waitFor(() -> book.addressRecycler != null && book.addressRecycler.getAdapter() != null);
        book.addNewLy.performClick();
        CommonCheckoutActivity form = Robolectric.buildActivity(CommonCheckoutActivity.class,
                org.robolectric.Shadows.shadowOf(book).getNextStartedActivity()).setup().get();
        com.belrito.base.fragment.CommonShippingFragment page = form.shippingFragment;
        page.firstNameInput.setText("Nora");
        page.lastNameInput.setText("New");
        page.address1Input.setText("5 Hill Road");
        page.cityInput.setText("York");
        page.countryInput.setText("United Kingdom");
        page.zipInput.setText("YO1 7HH");
        page.continueBtn.performClick();
        Shop.waitFor(form::isFinishing);
        controller.pause().stop().restart().start().resume();
        Shop.waitFor(() -> book.addresses.size() == 1);
        row(book, 0).editButton.performClick();
        CommonCheckoutActivity edit = Robolectric.buildActivity(CommonCheckoutActivity.class,
                org.robolectric.Shadows.shadowOf(book).getNextStartedActivity()).setup().get();
        assertEquals("5 Hill Road", edit.shippingFragment.address1Input.getText().toString());
        edit.shippingFragment.cityInput.setText("Leeds");
        edit.shippingFragment.continueBtn.performClick();
        Shop.waitFor(edit::isFinishing);
        controller.pause().stop().restart().start().resume();
        Shop.waitFor(() -> book.addresses.size() == 1 && "Leeds".equals(book.addresses.get(0).getCity()));
    }
}
