/*
 * Writes a GraphQL inline fragment for the Collection type that selects the collection's title and
 * its image with the image URL and id. The shared INSTANCE keeps no state, so every call writes
 * the same text into the selection set's builder.
 */
package app.shopify;

public final class CollectionQueryWriter implements graph.GraphNode.NodeDefinition {
    public static final CollectionQueryWriter INSTANCE = new CollectionQueryWriter();

    @Override
    public void define(graph.GraphNode.ChildAppender selectionSet) {
        // The fragment is opened here, and the final closing brace appended at the end of this
        // method belongs to it.
        selectionSet.startInlineFragment("Collection");
        StringBuilder builder = selectionSet.builder;
        graph.GraphNode.CollectionFields collectionFields = new graph.GraphNode.CollectionFields(builder);

        collectionFields.startField("title");
        collectionFields.startField("image");

        // The braces around the image fields make them a sub-selection of image, so they have to
        // close before the fragment does.
        builder.append('{');
        graph.GraphNode.ImageFields fieldWriter = new graph.GraphNode.ImageFields(builder);
        fieldWriter.appendUrl();
        fieldWriter.startField("id");
        builder.append('}');

        selectionSet.builder.append('}');
    }
}
