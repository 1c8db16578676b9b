/*
 * GraphQL query fragment that writes a product search field, with its arguments and selection set,
 * into the writer's StringBuilder. h first writes search(query:...) with the optional arguments
 * first, reverse, after, types, productFilters and sortKey, plus unavailableProducts, which is
 * always written. It then writes the selection: page info, the available product filters with
 * their values, each edge's cursor and product node, and the total count. The page size comes from
 * AppUtils and the hide-unavailable setting from the app settings in the default Realm, so the
 * output depends on global state at the moment h runs.
 */
package app.shopify;

import models.ProductFilter;

import java.util.ArrayList;
import java.util.List;

import query.ProductDefinition;

import analytics.AppUtils;
import analytics.ProductRepository;

public final class ProductSearchQuery implements graph.GraphNode.GraphQLQuery {
    /**
     * Must be non-null, because toString() is called on it before it is quoted into the query
     * text.
     */
    public final String searchText;
    public final ProductFilter options;
    /**
     * Null requests the first page; otherwise the value is sent as the after cursor.
     */
    public final String cursor;
    /**
     * Each element is written with toString() as a bare value, not quoted.
     */
    public final List types;
    public final ArrayList productFilters;

    @Override
    public final void h(graph.GraphNode.GraphQLWriter writer) {
        String searchText = this.searchText;
        ProductFilter options = this.options;
        String cursor = this.cursor;
        List types = this.types;
        List productFilters = this.productFilters;
        writer.b("search");
        writer.a.append("(query:");
        graphql.GraphQlWriter.appendQuotedString(writer.a, searchText.toString());
        // Each later argument is named through arguments.a, and its value is then appended
        // directly to writer.a.
        graph.GraphNode.GraphQLWriter.Arguments arguments = writer.new Arguments(writer.a);
        Integer pageSize = AppUtils.getPageSize();
        // A null page size leaves the first argument out.
        if (pageSize != null) {
            arguments.a("first");
            writer.a.append((Object) pageSize);
        }
        Boolean bool = options.reverse;
        if (bool != null) {
            arguments.a("reverse");
            writer.a.append((Object) bool);
        }
        if (cursor != null) {
            arguments.a("after");
            graphql.GraphQlWriter.appendQuotedString(writer.a, cursor);
        }
        // The empty string is the separator before the first list element, and it becomes a comma
        // after each element, so two types X and Y produce [X,Y] with no leading comma.
        String str = "";
        if (types != null) {
            arguments.a("types");
            writer.a.append('[');
            String str2 = str;
            for (graph.GraphNode.SearchType type : (List<graph.GraphNode.SearchType>) types) {
                writer.a.append(str2);
                writer.a.append(type.toString());
                str2 = ",";
            }
            writer.a.append(']');
        }
        if (productFilters != null) {
            arguments.a("productFilters");
            writer.a.append('[');
            String str3 = str;
            for (graph.GraphNode.ProductFilter filter : (List<graph.GraphNode.ProductFilter>) productFilters) {
                writer.a.append(str3);
                // Each filter writes its own text into the shared builder.
                filter.a(writer.a);
                str3 = ",";
            }
            writer.a.append(']');
        }
        // The options' sortKey is cast to SearchSortKeys, so a value of another type throws
        // ClassCastException.
        graph.GraphNode.SearchSortKeys sortKey = (graph.GraphNode.SearchSortKeys) options.sortKey;
        if (sortKey != null) {
            arguments.a("sortKey");
            writer.a.append(sortKey.toString());
        }
        // Only an explicit TRUE hides unavailable products, and null or false shows them. The
        // ternary never yields null, so this argument is always written.
        graph.GraphNode.UnavailableProducts availability = Boolean.TRUE.equals(ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()).getHideUnavailableProducts())
            ? graph.GraphNode.UnavailableProducts.HIDE
            : graph.GraphNode.UnavailableProducts.SHOW;
        if (availability != null) {
            arguments.a("unavailableProducts");
            writer.a.append(availability.toString());
        }
        // Closes the argument list and opens the selection set for the search field.
        writer.a.append(')');
        writer.a.append('{');
        StringBuilder sb = writer.a;
        graph.GraphNode.SearchResultItemConnectionQuery connection = new graph.GraphNode.SearchResultItemConnectionQuery(sb);
        connection.b("pageInfo");
        sb.append('{');
        sb.append("hasPreviousPage");
        androidx.constraintlayout.core.state.m_2.c(sb, ',', "hasNextPage", '}');
        connection.b("productFilters");
        sb.append('{');
        // productFilters selects id, type, label and a nested values set with id, input, label and
        // count, and the two closing braces end values and then productFilters.
        graph.GraphNode.FilterQuery filterQuery = new graph.GraphNode.FilterQuery(sb);
        filterQuery.b("id");
        filterQuery.b("type");
        filterQuery.b("label");
        filterQuery.b("values");
        sb.append('{');
        graph.GraphNode.FilterValueQuery valueQuery = new graph.GraphNode.FilterValueQuery(sb);
        valueQuery.b("id");
        valueQuery.b("input");
        valueQuery.b("label");
        valueQuery.b("count");
        sb.append('}');
        sb.append('}');
        connection.b("edges");
        sb.append('{');
        sb.append("cursor");
        sb.append(',');
        sb.append("node");
        sb.append('{');
        graph.GraphNode.SearchResultItemQuery nodeQuery = new graph.GraphNode.SearchResultItemQuery(sb);
        ProductDefinition definition = ProductDefinition.INSTANCE;
        nodeQuery.c("Product");
        // The node selection for the Product type is handed to ProductDefinition.INSTANCE, which
        // writes into the same builder.
        definition.b(new graph.GraphNode.ProductFields(sb));
        sb.append('}');
        sb.append('}');
        sb.append('}');
        connection.b("totalCount");
        // Closes the selection set opened after the arguments.
        writer.a.append('}');
    }

    /** The first page of products matching the text. */
    public ProductSearchQuery(ProductFilter options, String searchText) {
        // The types list is a new mutable list holding only PRODUCT, and there is no cursor and no
        // product filters.
        this(searchText, options, null, new ArrayList<>(java.util.Collections.singletonList(graph.GraphNode.SearchType.PRODUCT)), null);
    }

    public ProductSearchQuery(String searchText, ProductFilter options, String cursor, List types, ArrayList productFilters) {
        this.searchText = searchText;
        this.options = options;
        this.cursor = cursor;
        this.types = types;
        this.productFilters = productFilters;
    }
}
