/*
 * Writes the text of a customerAddressUpdate mutation into the mutation's shared builder. It adds
 * the customer access token and the address id as quoted strings, and the address input written by
 * ShippingAddressInput.appendTo. The same builder then gets a selection of the updated address
 * fields and of the customer user errors. Each opening parenthesis and brace appended here has a
 * matching close, so the builder stays balanced for whatever the mutation writes next.
 */
package app.shopify;

import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;

import graph.GraphNode.MailingAddressQuery;
import graph.GraphNode.CheckoutMutation;
import graph.GraphNode.MutationDefinition;
import graph.GraphNode.ShippingAddressInput;

public final class CustomerAddressUpdateMutation implements MutationDefinition {
    public final String customerAccessToken;
    /**
     * Despite its name, this holds the whole address node; only its id is sent.
     */
    public final graph.GraphNode.Address addressId;
    public final ShippingAddressInput address;

    public CustomerAddressUpdateMutation(String customerAccessToken, graph.GraphNode.Address addressId, ShippingAddressInput address) {
        this.customerAccessToken = customerAccessToken;
        this.addressId = addressId;
        this.address = address;
    }

    @Override
    public void write(CheckoutMutation mutation) {
        String customerAccessToken = this.customerAccessToken;
        graph.GraphNode.Address addressId = this.addressId;
        ShippingAddressInput address = this.address;
        // The wrapped id value is what the server uses to identify which saved address to replace.
        CheckoutIdWrapper locationId = addressId.getId();
        mutation.startField("customerAddressUpdate");
        // The arguments appear in this order: customerAccessToken, then id, then address,
        // separated by commas with no spaces.
        mutation.builder.append("(");
        mutation.builder.append("customerAccessToken:");
        GraphQlWriter.appendQuotedString(mutation.builder, customerAccessToken.toString());
        mutation.builder.append(",id:");
        GraphQlWriter.appendQuotedString(mutation.builder, locationId.value);
        mutation.builder.append(",address:");
        address.appendTo(mutation.builder);
        mutation.builder.append(')');
        // This brace opens the selection of the mutation field; it is closed by the last line of
        // the method.
        mutation.builder.append('{');
        // Selection of the updated address fields and the user errors
        StringBuilder builder = mutation.builder;
        builder.append("customerAddress");
        builder.append('{');
        MailingAddressQuery selection = new MailingAddressQuery(builder);
        // Default fields are added before the named ones, so the selection holds both.
        selection.addDefaultFields();
        selection.startField("formattedArea");
        androidx.constraintlayout.core.state.k_2.b(selection, "company", "address1", "countryCodeV2", "address2");
        androidx.constraintlayout.core.state.k_2.b(selection, "city", "province", "country", "firstName");
        androidx.constraintlayout.core.state.k_2.b(selection, "lastName", "name", "phone", "zip");
        // Closes customerAddress; the comma that follows separates it from the error selection.
        builder.append('}');
        builder.append(',');
        builder.append("customerUserErrors");
        builder.append('{');
        androidx.constraintlayout.core.state.q_2.b(builder, "code", ',', "field", ',');
        // message is the last field of the error selection, and the brace after it closes that
        // selection.
        builder.append("message").append('}');
        mutation.builder.append('}');
    }
}
