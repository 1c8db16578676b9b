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
}
