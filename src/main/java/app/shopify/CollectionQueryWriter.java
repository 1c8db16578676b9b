package app.shopify;

/**
 * Writes the Collection fragment selecting title and the image's default fields plus id.
 */
public final class CollectionQueryWriter implements storefront.GraphNode.SelectionSet, storefront.GraphNode.Selectable, storefront.GraphNode.ProductFields.FieldsBuilder {
    public static final CollectionQueryWriter INSTANCE = new CollectionQueryWriter();

    @Override
    public void define(storefront.GraphNode.ChildAppender selectionSet) {
        selectionSet.startFragment("Collection");
        StringBuilder builder = selectionSet.builder;
        storefront.GraphNode.CollectionFields collectionFields = new storefront.GraphNode.CollectionFields(builder);

        collectionFields.startField("title");
        collectionFields.startField("image");

        // Braces are appended by hand, so each opening brace needs its matching close for the
        // query text to stay balanced.
        builder.append('{');
        storefront.GraphNode.FieldWriter fieldWriter = new storefront.GraphNode.FieldWriter(builder);
        fieldWriter.selectDefaultFields();
        fieldWriter.startField("id");
        builder.append('}');

        // Closes the fragment opened by startFragment.
        selectionSet.builder.append('}');
    }
}
