package selections;

import graph.GraphNode;
import graphql.GraphQlWriter;

/** The extra product field: the collections the product belongs to (used as its categories). */
public final class ExtraSelectionDefinition implements GraphNode.ExtraSelection {
    public static final ExtraSelectionDefinition INSTANCE = new ExtraSelectionDefinition();

    @Override
    public String fieldName() {
        // The extra selection below is written under this field name.
        return "collections";
    }

    @Override
    public void define(GraphQlWriter<?> fields) {
        fields.startField("edges");
        // Each collection gives only its id, handle and title.
        fields.builder.append("{node{id,handle,title}}");
    }
}
