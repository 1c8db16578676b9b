/*
 * Builds the customer root query. The saved storefront token is passed as the customerAccessToken
 * argument, and the customer's profile and default address are selected.
 */
package p1;

import com.belrito.BelritoApplication;

import graph.GraphNode;
import graphql.GraphQlWriter;

/** The signed-in customer (token saved as "shopifyToken"): name, contact and default address. */
public final class w_2 implements GraphNode.GraphQLQuery {
    public static final w_2 j = new w_2();

    @Override
    public void define(GraphNode.GraphQLWriter writer) {
        // The token is read each time define runs, not when the instance is created. This lets the
        // shared instance j use whichever token is saved at that moment.
        String token = BelritoApplication.instance.sharedPreferences.getString("shopifyToken", "");
        writer.startField("customer");
        writer.builder.append("(customerAccessToken:");
        // The token is written as a quoted string argument.
        GraphQlWriter.appendQuotedString(writer.builder, token);
        writer.builder.append("){id,firstName,lastName,email,phone,acceptsMarketing,"
                + "defaultAddress{id,firstName,lastName,company,address1,address2,city,province,country,"
                + "countryCodeV2,zip,phone,name,formattedArea}}");
    }
}
