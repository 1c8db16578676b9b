/*
 * Builds customerDefaultAddressUpdate from a customer access token and an address id, both quoted.
 * It asks back the customer's id and default address id, along with any customer user errors.
 */
package builders;

import graph.GraphNode;
import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;

/** customerDefaultAddressUpdate: makes one of the customer's addresses the default one. */
public final class DefaultAddressMutation implements GraphNode.MutationDefinition {
    public final String accessToken;
    public final CheckoutIdWrapper addressId;

    public DefaultAddressMutation(String accessToken, CheckoutIdWrapper addressId) {
        this.accessToken = accessToken;
        this.addressId = addressId;
    }

    @Override
    public void define(GraphNode.CheckoutMutation m) {
        StringBuilder sb = m.builder;
        m.startField("customerDefaultAddressUpdate");
        sb.append("(customerAccessToken:");
        GraphQlWriter.appendQuotedString(sb, accessToken);
        sb.append(",addressId:");
        // The id is read from the wrapper's value field, so a null wrapper throws
        // NullPointerException here, before anything is sent.
        GraphQlWriter.appendQuotedString(sb, addressId.value);
        sb.append("){customer{id,defaultAddress{id}},customerUserErrors{field,message,code}}");
    }
}
