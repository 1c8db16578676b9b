package app.shopify;

import data.ProductFilter;

import java.util.ArrayList;
import java.util.List;

import query.ProductDefinition;

import analytics.AppUtils;
import analytics.ProductRepository;

/**
 * Writes a product search selection with its arguments and the fields read from each page.
 */
public final class ProductSearchQuery implements ca.o_2.ha_2 {
    public final String searchText;
    public final ProductFilter options;
    public final String cursor;
    public final List types;
    public final ArrayList productFilters;

    @Override
    public final void h(ca.o_2.ga_2 writer) {
        String searchText = this.searchText;
        ProductFilter options = this.options;
        String cursor = this.cursor;
        List types = this.types;
        List productFilters = this.productFilters;
        writer.b("search");
        writer.a.append("(query:");
        // The search text goes through the same writer as the cursor, unlike the enum-like
        // arguments written raw with toString.
        fa.g_2.a(writer.a, searchText.toString());
        // Each optional argument below is written only when its value is non-null, so omitted ones
        // fall back to server defaults.
        ca.o_2.ga_2.c arguments = writer.new c(writer.a);
        Integer pageSize = AppUtils.getPageSize();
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
            fa.g_2.a(writer.a, cursor);
        }
        // Separator starts empty so the first list element has no leading comma; for example two
        // types write "[A,B]".
        String str = "";
        if (types != null) {
            arguments.a("types");
            writer.a.append('[');
            String str2 = str;
            for (ca.o_2.sa_2 type : (List<ca.o_2.sa_2>) types) {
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
            for (ca.o_2.k9_2 filter : (List<ca.o_2.k9_2>) productFilters) {
                writer.a.append(str3);
                filter.a(writer.a);
                str3 = ",";
            }
            writer.a.append(']');
        }
        ca.o_2.ra_2 sortKey = (ca.o_2.ra_2) options.sortKey;
        if (sortKey != null) {
            arguments.a("sortKey");
            writer.a.append(sortKey.toString());
        }
        // Never null, so unavailableProducts is always sent: HIDE only when the stored setting is
        // exactly TRUE, SHOW when false or null.
        ca.o_2.ta_2 availability = Boolean.TRUE.equals(ProductRepository.getSettings(io.realm.m0_2.Q()).getHideUnavailableProducts())
            ? ca.o_2.ta_2.HIDE
            : ca.o_2.ta_2.SHOW;
        if (availability != null) {
            arguments.a("unavailableProducts");
            writer.a.append(availability.toString());
        }
        // Closes the argument list before the selection set; braces below must stay balanced in
        // pairs.
        writer.a.append(')');
        writer.a.append('{');
        StringBuilder sb = writer.a;
        ca.o_2.oa_2 connection = new ca.o_2.oa_2(sb);
        connection.b("pageInfo");
        sb.append('{');
        sb.append("hasPreviousPage");
        // Appends ',' "hasNextPage" '}' to close pageInfo.
        androidx.constraintlayout.core.state.m_2.c(sb, ',', "hasNextPage", '}');
        connection.b("productFilters");
        sb.append('{');
        ca.o_2.g5_2 filterQuery = new ca.o_2.g5_2(sb);
        filterQuery.b("id");
        filterQuery.b("type");
        filterQuery.b("label");
        filterQuery.b("values");
        sb.append('{');
        ca.o_2.j5_2 valueQuery = new ca.o_2.j5_2(sb);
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
        ca.o_2.qa_2 nodeQuery = new ca.o_2.qa_2(sb);
        ProductDefinition definition = ProductDefinition.INSTANCE;
        // Product nodes use the shared product field set from ProductDefinition.
        nodeQuery.c("Product");
        definition.b(new ca.o_2.q9_2(sb));
        sb.append('}');
        sb.append('}');
        sb.append('}');
        // totalCount sits outside edges, after the three closing braces.
        connection.b("totalCount");
        writer.a.append('}');
    }

    public ProductSearchQuery(String searchText, ProductFilter options, String cursor, List types, ArrayList productFilters) {
        this.searchText = searchText;
        this.options = options;
        this.cursor = cursor;
        this.types = types;
        this.productFilters = productFilters;
    }
}
