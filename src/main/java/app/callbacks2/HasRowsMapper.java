/*
 * One shared instance serves two roles: apply reports whether a cursor holds any rows, and the
 * GraphNode methods write an order selection for a checkout and attach a products selection as its
 * child.
 */
package app.callbacks2;

import android.database.Cursor;

import app.shopify.ProductsSelection;

import graph.GraphNode;

public final class HasRowsMapper implements RowHandler.Mapper, GraphNode.CheckoutPayloadQueryDefinition, GraphNode.NodeDefinition {
    public static final HasRowsMapper INSTANCE = new HasRowsMapper();

    @Override
    public Object apply(Object rawCursor) {
        Cursor cursor = (Cursor) rawCursor;
        // getCount does not move the cursor, so a caller can still read the rows from where they
        // started.
        return cursor.getCount() > 0;
    }

    @Override
    public void defineFields(GraphNode.CheckoutFieldWriter graphQlWriter) {
        graphQlWriter.startField("order");
        graphQlWriter.builder.append('{');
        GraphNode.OrderFields orderFields = new GraphNode.OrderFields(graphQlWriter.builder);
        orderFields.startField("processedAt");
        orderFields.startField("orderNumber");
        orderFields.startField("totalPrice");
        androidx.constraintlayout.core.state.n_2.a(graphQlWriter.builder, '{', "amount", ',', "currencyCode");
        graphQlWriter.builder.append('}');
        graphQlWriter.builder.append('}');
        // orderStatusUrl and ready are written at the checkout level, after the order block has
        // been closed.
        graphQlWriter.startField("orderStatusUrl");
        graphQlWriter.startField("ready");
    }

    @Override
    public void defineChildren(GraphNode.ChildAppender graphQlWriter) {
        graphQlWriter.appendDefinition(new ProductsSelection());
    }
}
