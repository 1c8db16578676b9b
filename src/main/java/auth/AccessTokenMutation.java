/*
 * Builds the customerAccessTokenCreate mutation from an access-token input and asks back the token
 * with its expiry, plus any customer user errors.
 */
package auth;

import graph.GraphNode;

/** customerAccessTokenCreate: logs a customer in with email and password. */
public final class AccessTokenMutation implements GraphNode.MutationDefinition {
    public final GraphNode.AccessTokenInput input;

    public AccessTokenMutation(GraphNode.AccessTokenInput input) {
        this.input = input;
    }

    @Override
    public void define(GraphNode.CheckoutMutation m) {
        m.startField("customerAccessTokenCreate");
        m.builder.append("(input:");
        // The input serializes itself into the same builder, between the parentheses.
        input.appendTo(m.builder);
        m.builder.append("){customerAccessToken{accessToken,expiresAt},customerUserErrors{field,message,code}}");
    }
}
