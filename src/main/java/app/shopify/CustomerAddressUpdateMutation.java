package app.shopify;

import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;

import storefront.model.AddressSelection;
import storefront.model.CheckoutMutation;
import storefront.model.CheckoutMutation2;
import storefront.model.CustomerAddress;
import storefront.model.ShippingAddressInput;

/**
 * Writes the customerAddressUpdate mutation with the token, the address id and the new address,
 * then selects the updated address and the user errors.
 */
public final class CustomerAddressUpdateMutation implements CheckoutMutation2 {
    public final String customerAccessToken;
    public final CustomerAddress addressId;
    public final ShippingAddressInput address;

    public CustomerAddressUpdateMutation(String customerAccessToken, CustomerAddress addressId, ShippingAddressInput address) {
        this.customerAccessToken = customerAccessToken;
        this.addressId = addressId;
        this.address = address;
    }

    @Override
    public void write(CheckoutMutation mutation) {
        String customerAccessToken = this.customerAccessToken;
        CustomerAddress addressId = this.addressId;
        ShippingAddressInput address = this.address;
        // Only the id of the given address is sent; its other fields are ignored.
        CheckoutIdWrapper locationId = addressId.getId();
        mutation.beginMutation("customerAddressUpdate");
        mutation.builder.append("(");
        mutation.builder.append("customerAccessToken:");
        // The token is written as a quoted GraphQL value; a null token throws here.
        GraphQlWriter.appendValue(mutation.builder, customerAccessToken.toString());
        mutation.builder.append(",id:");
        GraphQlWriter.appendValue(mutation.builder, locationId.value);
        mutation.builder.append(",address:");
        address.write(mutation.builder);
        mutation.builder.append(')');
        // Braces opened here and in each selection must match the closing ones below or the query
        // text is malformed.
        mutation.builder.append('{');
        // Selection of the updated address fields and the user errors
        StringBuilder builder = mutation.builder;
        builder.append("customerAddress");
        builder.append('{');
        AddressSelection selection = new AddressSelection(builder);
        selection.addDefaultFields();
        selection.addField("formattedArea");
        androidx.constraintlayout.core.state.k_2.b(selection, "company", "address1", "countryCodeV2", "address2");
        androidx.constraintlayout.core.state.k_2.b(selection, "city", "province", "country", "firstName");
        androidx.constraintlayout.core.state.k_2.b(selection, "lastName", "name", "phone", "zip");
        builder.append('}');
        builder.append(',');
        // User errors are selected with code, field and message so a failed update can be
        // explained.
        builder.append("customerUserErrors");
        builder.append('{');
        androidx.constraintlayout.core.state.q_2.b(builder, "code", ',', "field", ',');
        builder.append("message").append('}');
        mutation.builder.append('}');
    }
}
