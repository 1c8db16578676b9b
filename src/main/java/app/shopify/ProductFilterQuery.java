/*
 * Writes the arguments of a product listing request: the page size, an optional filters list, the
 * sort order text, and the reverse flag and sort key from the options.
 */
package app.shopify;

import java.util.ArrayList;
import java.util.List;

import analytics.AppUtils;
import graph.GraphNode;
import models.ProductFilter;

public final class ProductFilterQuery implements GraphNode.CollectionFields.ArgumentsWriter {
    public final ArrayList filters;
    public final String sortOrder;
    public final ProductFilter options;

    public final void writeFilters(GraphNode.CollectionFields.FieldWriter writer) {
        List filters = this.filters;
        String sortOrder = this.sortOrder;
        ProductFilter options = this.options;
        writer.writeSection(AppUtils.getPageSize());
        // A null list leaves out the filters argument. Elements are joined by swapping the
        // separator, so filters A and B give [A,B] with no trailing comma.
        if (filters != null) {
            writer.writeList("filters");
            writer.owner.builder.append('[');
            String separator = "";
            for (Object element : filters) {
                StringBuilder builder = writer.owner.builder.append(separator);
                ((GraphNode.ProductFilter) element).appendTo(builder);
                separator = ",";
            }
            writer.owner.builder.append(']');
        }

        writer.writeText(sortOrder);
        // options must be non-null, or this line throws.
        writer.writeNumber(options.reverse);
        writer.writeEnum((GraphNode.ProductCollectionSortKeys) options.sortKey);
    }

    public ProductFilterQuery(ArrayList filters, String sortOrder, ProductFilter options) {
        this.filters = filters;
        this.sortOrder = sortOrder;
        this.options = options;
    }
}
