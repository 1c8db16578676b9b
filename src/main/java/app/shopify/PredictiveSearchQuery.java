/*
 * Writes a predictiveSearch query into a GraphQL writer's builder. The constructor stores the
 * search text and the optional field and type lists. write then emits the quoted text, the fixed
 * limit arguments, an unavailable-products choice read from the stored display config, and the
 * lists when they are non-null. It ends with a selection of collections, products shaped by
 * ProductFragment, and query suggestions. The display config is read from the default Realm on
 * every call to write.
 */
package app.shopify;

import analytics.ProductRepository;
import graph.GraphNode;
import graphql.GraphQlWriter;

import java.util.HashSet;
import java.util.List;

public final class PredictiveSearchQuery implements GraphNode.GraphQLQuery {

    public final String query;
    public final List<GraphNode.SearchableField> searchableFields;
    public final List<GraphNode.SearchType> types;

    @Override
    public void write(GraphNode.GraphQLWriter writer) {
        writer.startField("predictiveSearch");
        writer.builder.append("(query:");
        GraphQlWriter.appendQuotedString(writer.builder, query.toString());
        // Arguments is built on the same builder after query has been written, so each
        // startArgument call adds its argument after the ones before it.
        GraphNode.GraphQLWriter.Arguments arguments = writer.new Arguments(writer.builder);
        // limit and limitScope are fixed at 5 and EACH, so both null checks pass and both
        // arguments are always written.
        Integer limit = 5;
        if (limit != null) {
            arguments.startArgument("limit");
            writer.builder.append(limit);
        }
        GraphNode.SearchLimitScope limitScope = GraphNode.SearchLimitScope.EACH;
        if (limitScope != null) {
            arguments.startArgument("limitScope");
            writer.builder.append(limitScope.toString());
        }
        GraphNode.UnavailableProducts unavailableProducts;
        // getHideUnavailable may return null. Boolean.TRUE.equals treats null like false, so
        // products are shown unless the config holds exactly true.
        if (Boolean.TRUE.equals(ProductRepository.getDisplayConfig(io.realm.Realm.getDefaultInstance()).getHideUnavailable())) {
            unavailableProducts = GraphNode.UnavailableProducts.HIDE;
        } else {
            unavailableProducts = GraphNode.UnavailableProducts.SHOW;
        }
        if (unavailableProducts != null) {
            arguments.startArgument("unavailableProducts");
            writer.builder.append(unavailableProducts.toString());
        }
        String typeSeparator = "";
        // A null list leaves the argument out, while an empty list writes []. The same holds for
        // types below.
        if (searchableFields != null) {
            arguments.startArgument("searchableFields");
            writer.builder.append('[');
            String fieldSeparator = "";
            for (GraphNode.SearchableField field : searchableFields) {
                writer.builder.append(fieldSeparator);
                writer.builder.append(field.toString());
                fieldSeparator = ",";
            }
            writer.builder.append(']');
        }
        if (types != null) {
            arguments.startArgument("types");
            writer.builder.append('[');
            for (GraphNode.SearchType type : types) {
                writer.builder.append(typeSeparator);
                writer.builder.append(type.toString());
                typeSeparator = ",";
            }
            writer.builder.append(']');
        }
        writer.builder.append(')');
        writer.builder.append('{');
        StringBuilder builder = writer.builder;
        builder.append("collections");
        builder.append('{');
        // Collections select only title, handle and description.
        GraphQlWriter<GraphNode.CollectionFields> collectionQuery = new GraphNode.CollectionFields(builder);
        collectionQuery.startField("title");
        collectionQuery.startField("handle");
        collectionQuery.startField("description");
        new HashSet<>();
        builder.append('}');
        ProductFragment productFragment = new ProductFragment();
        builder.append(',');
        builder.append("products");
        builder.append('{');
        // ProductFragment defines the product fields on a ProductFields writer over the same
        // builder, so its text lands between these braces.
        productFragment.define(new GraphNode.ProductFields(builder));
        builder.append('}');
        builder.append(',');
        androidx.constraintlayout.core.state.q_2.b(builder, "queries", '{', "text", ',');
        builder.append("trackingParameters").append('}');
        // Appended last, after all nested selections.
        writer.builder.append('}');
    }

    public PredictiveSearchQuery(String predictiveText, List<GraphNode.SearchableField> searchableFields, List<GraphNode.SearchType> searchTypes) {
        super();
        query = predictiveText;
        this.searchableFields = searchableFields;
        this.types = searchTypes;
    }
}
