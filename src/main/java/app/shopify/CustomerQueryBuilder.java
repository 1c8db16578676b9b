/*
 * Writes the customer query that selects a customer's names, id, email and phone from the access
 * token. It also implements a second interface, whose a method treats the same stored object as a
 * List.
 */
package app.shopify;

import com.uxcam.internals.gu;

import java.util.List;

public final class CustomerQueryBuilder implements graph.GraphNode.GraphQLQuery, gu.ab_2 {
    public final Object accessToken;

    public CustomerQueryBuilder(Object accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void defineQuery(graph.GraphNode.GraphQLWriter queryBuilder) {
        // The held object has to be a String here and a List in a, so each instance serves only
        // one of the two roles.
        String accessToken = (String) this.accessToken;

        queryBuilder.startField("customer");
        queryBuilder.builder.append("(customerAccessToken:");
        // The query is written as customer(customerAccessToken:<quoted token>){firstName,
        // lastName, id, email, phone}, and the closing brace follows the last field.
        graphql.GraphQlWriter.appendQuotedString(queryBuilder.builder, accessToken.toString());
        queryBuilder.builder.append(')');
        queryBuilder.builder.append('{');

        graph.GraphNode.CustomerFieldWriter fieldWriter = new graph.GraphNode.CustomerFieldWriter(queryBuilder.builder);
        builders.FieldAppender.appendFields(fieldWriter, "firstName", "lastName", "id", "email");
        fieldWriter.startField("phone");

        queryBuilder.builder.append('}');
    }

    /**
     * This hands the held object, cast to List, and the hint to gu.a, so it only works when a List
     * was passed to the constructor.
     */
    @Override
    public void a(String contextHint) {
        gu.a((List) this.accessToken, contextHint);
    }
}
