/*
 * Writes the customerAddressCreate mutation field. The access token and the address become its
 * arguments, and the payload selects both the created address and customerUserErrors, so a caller
 * reads the address on success and the errors otherwise.
 */
package handlers;

import graph.GraphNode;
import graphql.GraphQlWriter;

/** customerAddressCreate: adds the address to the customer's address book; answers the address or the errors. */
public final class CustomerAddressCreateMutation implements GraphNode.MutationDefinition {
    public final String customerAccessToken;
    public final GraphNode.ShippingAddressInput address;

    public CustomerAddressCreateMutation(String customerAccessToken, GraphNode.ShippingAddressInput address) {
        this.customerAccessToken = customerAccessToken;
        this.address = address;
    }

    @Override
    public void write(GraphNode.CheckoutMutation mutation) {
        mutation.startField("customerAddressCreate");
        mutation.builder.append("(customerAccessToken:");
        // appendQuotedString turns the token into a GraphQL string literal, while the address
        // input writes itself as an input object.
        GraphQlWriter.appendQuotedString(mutation.builder, customerAccessToken);
        mutation.builder.append(",address:");
        address.appendTo(mutation.builder);
        // The argument list closes here, before the payload selection starts.
        mutation.builder.append("){customerAddress{id,formattedArea,company,address1,countryCodeV2,address2,city,province,country,firstName,lastName,name,phone,zip},customerUserErrors{code,field,message}}");
    }
}
