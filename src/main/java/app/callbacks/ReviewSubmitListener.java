/*
 * Turns the address returned by a checkout query into a shipping address input and stores it in
 * the caller's one-slot array. It then either hands a review event on for guests or, for logged-in
 * users with a chosen shipping handle, asks the fragment to update the basket's shipping address
 * with the customer's email and phone.
 */
package app.callbacks;

import org.greenrobot.eventbus.EventBus;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;

import graph.GraphNode;
import graphql.CheckoutIdWrapper;
import graphql.Input;
import app.listeners.FontHelper;
import network.ResultCallback;

public final class ReviewSubmitListener implements ResultCallback {
    public final CommonReviewFragment fragment;
    /**
     * reviews is shared with the code that created this listener; slot 0 receives the built
     * address on each successful result.
     */
    public final GraphNode.ShippingAddressInput[] reviews;
    public final String productId;

    public ReviewSubmitListener(CommonReviewFragment fragment, GraphNode.ShippingAddressInput[] reviews, String productId) {
        this.fragment = fragment;
        this.reviews = reviews;
        this.productId = productId;
    }

    @Override
    public void onResult(boolean success, Object[] result) {
        // A failed or null result leaves reviews untouched and does nothing else.
        if (success && result != null) {
            GraphNode.Address order = (GraphNode.Address) result[0];
            GraphNode.ShippingAddressInput shippingAddressInput = new GraphNode.ShippingAddressInput();
            // Only non-null fields are copied, each through String.valueOf; missing ones keep
            // whatever the new input starts with.
            if (order.getAddress1() != null) {
                shippingAddressInput.address1 = Input.value(String.valueOf(order.getAddress1()));
            }
            if (order.getAddress2() != null) {
                shippingAddressInput.address2 = Input.value(String.valueOf(order.getAddress2()));
            }
            if (order.getCity() != null) {
                shippingAddressInput.city = Input.value(String.valueOf(order.getCity()));
            }
            if (order.getCountry() != null) {
                shippingAddressInput.country = Input.value(String.valueOf(order.getCountry()));
            }
            if (order.getPhone() != null) {
                shippingAddressInput.phone = Input.value(String.valueOf(order.getPhone()));
            }
            if (order.getZip() != null) {
                shippingAddressInput.zip = Input.value(String.valueOf(order.getZip()));
            }
            if (order.getFirstName() != null) {
                shippingAddressInput.firstName = Input.value(String.valueOf(order.getFirstName()));
            }
            if (order.getLastName() != null) {
                shippingAddressInput.lastName = Input.value(String.valueOf(order.getLastName()));
            }
            reviews[0] = shippingAddressInput;
            // Guests skip the basket update; the string review and the default EventBus are passed
            // to FontHelper.post instead.
            if (!this.fragment.isLoggedIn) {
                FontHelper.post("review", EventBus.getDefault());
            } else {
                // The basket id, customer email and phone all come from the application-wide
                // checkout.
                GraphNode.Basket checkoutCreate = BelritoApplication.instance.checkout;
                CheckoutIdWrapper basketId = checkoutCreate.getId();
                GraphNode.CustomerInput customerInput = new GraphNode.CustomerInput(checkoutCreate.getCustomer().getEmail(),
                        checkoutCreate.getPhone());
                // With an empty shipping handle, the address is built and stored but not sent.
                if (!fragment.selectedShippingHandle.equals("")) {
                    fragment.updateShippingAddress(basketId, customerInput, productId,
                            reviews[0]);
                }
            }
        }
    }
}
