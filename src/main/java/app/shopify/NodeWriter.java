/*
 * Appends a node field to the writer's builder: the quoted id as its argument, then a
 * brace-enclosed inline fragment on Collection. The fragment's body comes from CollectionFields
 * writing a ProductFilterQuery built from the stored fields, name and filter settings. Two closing
 * braces follow the fragment.
 */
package app.shopify;

import java.util.ArrayList;

import arguments.DefaultArguments;
import graph.GraphNode;
import graphql.GraphQlWriter;
import models.ProductFilter;

public final class NodeWriter implements GraphNode.GraphQLQuery
{
    public final String id;
    public final ArrayList fields;
    public final String name;
    public final ProductFilter settings;

    @Override
    public final void write(final GraphNode.GraphQLWriter writer)
    {
        {
            String id = this.id;
            ArrayList fields = this.fields;
            String name = this.name;
            ProductFilter settings = this.settings;

            // Every part goes into the same builder, so the argument list must follow the field
            // name and the fragment must sit between the opening brace and the two closing ones.
            writer.startField("node");
            writer.builder.append("(id:");

            {
                StringBuilder sb = writer.builder;
                {
                    StringBuilder builder = sb;
                    // The id is written through GraphQlWriter as a quoted string rather than
                    // appended raw.
                    GraphQlWriter.appendQuotedString(builder, id);
                }
            }

            writer.builder.append(')');
            writer.builder.append('{');
            {
                GraphNode.ChildAppender appender2 = new GraphNode.ChildAppender(writer.builder);
                {
                    GraphNode.ChildAppender appender = appender2;
                    appender.startInlineFragment("Collection");
                }

                StringBuilder sb3 = writer.builder;
                new GraphNode.CollectionFields(sb3).write(
                        new ProductFilterQuery(fields, name, settings), DefaultArguments.EMPTY);
            }

            writer.builder.append('}');
            writer.builder.append('}');
        }
    }

    public NodeWriter(final String id, final ArrayList fields,
            final String name, final ProductFilter settings)
    {
        this.id = id;
        this.fields = fields;
        this.name = name;
        this.settings = settings;
    }
}
