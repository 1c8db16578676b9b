/*
 * Writes one of two GraphQL mutation fields into the StringBuilder of a CheckoutMutation, chosen
 * by type. Type 0 renews a customer access token and selects the user errors plus the new token
 * and its expiry. Any other type associates the application's current checkout with the customer
 * token and lets StorefrontCheckout write the checkout selection.
 */
package app.shopify;

import com.belrito.BelritoApplication;

public final class CustomerTokenQuery implements graph.GraphNode.MutationDefinition {
    public final int type;
    public final String token;

    public CustomerTokenQuery(String token, int type) {
        this.type = type;
        this.token = token;
    }

    @Override
    public final void e(graph.GraphNode.CheckoutMutation writer) {
        switch (type) {
            case 0:
                String token = this.token;
                writer.b("customerAccessTokenRenew");
                writer.a.append("(customerAccessToken:");
                // The token goes in quoted, so for token abc the text after the field name is
                // (customerAccessToken:"abc") followed by the selection braces written below.
                graphql.GraphQlWriter.appendQuotedString(writer.a, token.toString());
                writer.a.append(')');
                writer.a.append('{');
                // Selects userErrors{field,message},customerAccessToken{accessToken,expiresAt};
                // the closing brace on the next statement ends the field's selection.
                writer.a.append("userErrors")
                        .append('{').append("field").append(',').append("message")
                        .append('}').append(',')
                        .append("customerAccessToken")
                        .append('{').append("accessToken").append(',')
                        .append("expiresAt").append('}');
                writer.a.append('}');
                break;

            default:
                token = this.token;
                // The checkout id is read from the global application instance, so this branch
                // needs a current checkout before the mutation is built.
                graphql.CheckoutIdWrapper checkoutId = BelritoApplication.instance.checkout.getId();
                writer.b("checkoutCustomerAssociateV2");
                writer.a.append("(checkoutId:");
                graphql.GraphQlWriter.appendQuotedString(writer.a, checkoutId.a);
                writer.a.append(",customerAccessToken:");
                graphql.GraphQlWriter.appendQuotedString(writer.a, token.toString());
                writer.a.append(')');
                writer.a.append('{');
                StringBuilder builder = writer.a;
                StorefrontCheckout checkoutFields = new StorefrontCheckout();
                builder.append("checkout");
                builder.append('{');
                // StorefrontCheckout writes the checkout's field list into the same builder,
                // inside the checkout braces opened and closed here.
                checkoutFields.b(new graph.GraphNode.CheckoutFieldWriter(builder));
                builder.append('}');
                writer.a.append('}');
        }
    }
}
