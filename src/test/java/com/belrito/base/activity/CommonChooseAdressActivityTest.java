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

    /** A created address joins the list; made default it is the selected one; deleted it leaves the list. */
    @Test
    public void createdAddressCanBeMadeDefaultAndDeleted() {
        CommonChooseAdressActivity book = openAddressBook();
        GraphNode.ShippingAddressInput input = new GraphNode.ShippingAddressInput();
        input.address1 = Input.value("2 Side Street");
        input.city = Input.value("Leeds");
        input.country = Input.value("United Kingdom");
        input.zip = Input.value("LS1 1AA");
        input.firstName = Input.value("Demo");
        input.lastName = Input.value("Customer");
        GraphNode.CheckoutMutation doc = GraphNode.mutation(AppUtils.getQueryDirectives(), new CustomerAddressCreateMutation(
                ProductRepository.getCurrentUser(m0_2.Q()).getAccessToken(), input));
        GraphNode.Address[] created = new GraphNode.Address[1];
        BelritoApplication.instance.getGraphClient().mutate(doc).enqueue(new CustomerAddressCreateHandler(doc, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... results) {
                created[0] = (GraphNode.Address) results[0];
            }
        }));
        Shop.waitFor(() -> created[0] != null);
        book.refreshAddresses();
        Shop.waitFor(() -> book.addresses.size() == 2);
        book.makeDefault(created[0]);
        Shop.waitFor(() -> created[0].getId().equals(book.selectedAddressId));
        book.deleteAddress(created[0]);
        Shop.waitFor(() -> book.addresses.size() == 1);
        assertEquals(1, book.addressRecycler.getAdapter().getItemCount());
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
        book.addressRecycler.measure(0, 0);
        book.addressRecycler.layout(0, 0, 1000, 1000);
        ((CommonChooseAdressActivity.AddressAdapter.AddressViewHolder) book.addressRecycler
                .findViewHolderForAdapterPosition(0)).editButton.performClick();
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
