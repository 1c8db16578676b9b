/*
 * Writes a GraphQL selection for one collection, optionally narrowed by handle, that requests the
 * collection's handle, title and image. The image gets its own sub-selection made by appendUrl and
 * an id field. All output goes straight into the writer's shared StringBuilder, so it lands at the
 * writer's current position.
 */
package app.shopify;

import java.util.HashSet;

import graph.GraphNode;
import graphql.GraphQlWriter;

public final class CollectionQuery implements GraphNode.GraphQLQuery {
    public final String handle;

    @Override
    public final void writeQuery(GraphNode.GraphQLWriter writer) {
        String handle = this.handle;
        writer.startField("collection");
        StringBuilder builder = writer.builder;
        boolean noArguments = true;

        HashSet argumentNames = new HashSet<>();
        // With a null handle no argument list is written, giving collection{...}; otherwise the
        // handle is passed through appendQuotedString and the list is closed by the ')' below.
        if (handle != null) {
            if (!argumentNames.add("handle")) {
                throw new RuntimeException("Already specified argument handle");
            }

            noArguments = false;
            androidx.constraintlayout.core.state.m_2.c(builder, '(', "handle", ':');
            GraphQlWriter.appendQuotedString(writer.builder, handle);
        }

        if (!noArguments) {
            builder.append(')');
        }

        writer.builder.append('{');
        StringBuilder fieldsBuilder;
        GraphQlWriter<GraphNode.CollectionFields> collectionFields = new GraphNode.CollectionFields(fieldsBuilder = writer.builder);
        collectionFields.startField("handle");
        collectionFields.startField("title");
        collectionFields.startField("image");
        // image sub-selection
        fieldsBuilder.append('{');
        GraphNode.ImageFields imageFields = new GraphNode.ImageFields(fieldsBuilder);
        imageFields.appendUrl();
        imageFields.startField("id");
        fieldsBuilder.append('}');
        writer.builder.append('}');
    }

    public CollectionQuery(String handle) {

        this.handle = handle;
    }
}
