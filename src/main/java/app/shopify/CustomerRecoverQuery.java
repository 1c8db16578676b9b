/*
 * Builds two GraphQL texts from one string: a customerRecover mutation that takes it as the email
 * argument, and a blog query that takes it as the handle. Both append directly to the writer's
 * StringBuilder in the order shown. Their braces and parentheses must stay balanced for the
 * surrounding document to parse.
 */
package app.shopify;

import java.util.HashSet;

import graph.GraphNode;
import graphql.GraphQlWriter;

public final class CustomerRecoverQuery implements GraphNode.GraphQLQuery, GraphNode.MutationDefinition {
    public final String email;

    @Override
    public void writeMutation(GraphNode.CheckoutMutation writer) {
        String email = this.email;
        writer.startField("customerRecover");
        writer.builder.append("(email:");
        // A null email throws a NullPointerException at toString(), whereas writeQuery accepts
        // null.
        GraphQlWriter.appendQuotedString(writer.builder, email.toString());
        writer.builder.append(')');
        writer.builder.append('{');
        StringBuilder builder = writer.builder;
        // The two q_2.b calls receive the selection pieces customerUserErrors, code, field and
        // message, placed between the mutation's braces.
        androidx.constraintlayout.core.state.q_2.b(builder, "customerUserErrors", '{', "code", ',');
        androidx.constraintlayout.core.state.q_2.b(builder, "field", ',', "message", '}');
        writer.builder.append('}');

    }

    // the same value serves as the blog handle here
    @Override
    public void writeQuery(GraphNode.GraphQLWriter writer) {
        String handle = this.email;
        writer.startField("blog");
        StringBuilder builder = writer.builder;
        boolean noArguments = true;
        HashSet argumentNames = new HashSet<>();
        // Without a handle the argument list is left out entirely.
        if (handle != null) {
            if (!argumentNames.add("handle")) {
                throw new RuntimeException("Already specified argument handle");
            }
            androidx.constraintlayout.core.state.m_2.c(builder, '(', "handle", ':');
            GraphQlWriter.appendQuotedString(writer.builder, handle);
            noArguments = false;
        }
        if (!noArguments) {
            builder.append(')');
        }
        writer.builder.append('{');
        new GraphNode.BlogFields(writer.builder).startField("title");
        writer.builder.append('}');
    }

    public CustomerRecoverQuery(String email) {
        this.email = email;
    }
}
