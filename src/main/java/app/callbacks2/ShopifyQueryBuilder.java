/*
 * Writes GraphQL selections for a customer's default address and first 250 addresses and for
 * discount application fragments, and also advances cursor rows and returns one extractor from the
 * ts package. Query text goes straight into the writers' shared StringBuilders, so each brace
 * opened in a method is closed in that same method before the writer carries on. The five static
 * instances are the same stateless object under different names.
 */
package app.callbacks2;

import android.database.Cursor;
import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.HashSet;
import java.util.Map;

import extractors.ExtractorFactory;

import graph.GraphNode;

public final class ShopifyQueryBuilder implements RowHandler.Mapper, ExtractorFactory, com.google.crypto.tink.internal.n_2.a_2, GraphNode.CustomerDefinition {
    public static final ShopifyQueryBuilder addressesFragment = new ShopifyQueryBuilder();

    public static final ShopifyQueryBuilder defaultAddressFragment = new ShopifyQueryBuilder();

    public static final ShopifyQueryBuilder tsExtractorFactory = new ShopifyQueryBuilder();

    public static final ShopifyQueryBuilder discountFragment = new ShopifyQueryBuilder();

    public static final ShopifyQueryBuilder automaticDiscountFragment = new ShopifyQueryBuilder();

    public Extractor[] createExtractors() {
        return new Extractor[]{new com.google.android.exoplayer2.extractor.ts.r_2()};
    }

    @Override
    public Object apply(Object it) {
        // moveToNext both reports whether a row exists and advances to it, so each call consumes
        // one row.
        return ((Cursor) it).moveToNext();
    }

    @Override
    public void defineQuery(GraphNode.CustomerFieldWriter writer) {
        writer.startField("defaultAddress");
        StringBuilder sb = writer.builder;
        // The defaultAddress block opened here is closed after phone; the MailingAddressQuery
        // writes into the same StringBuilder.
        sb.append('{');
        GraphNode.MailingAddressQuery graphQlWriter = new GraphNode.MailingAddressQuery(sb);

        graphQlWriter.startField("formattedArea");
        graphQlWriter.startField("company");
        graphQlWriter.startField("address1");
        graphQlWriter.startField("countryCodeV2");

        graphQlWriter.startField("address2");
        graphQlWriter.startField("city");
        graphQlWriter.startField("province");
        graphQlWriter.startField("country");

        graphQlWriter.startField("zip");
        graphQlWriter.startField("firstName");
        graphQlWriter.startField("lastName");
        graphQlWriter.startField("name");

        graphQlWriter.startField("phone");
        writer.builder.append('}');

        writer.startField("addresses");
        StringBuilder sb4 = writer.builder;

        // Adds the "first" argument to the addresses field.
        HashSet set = new HashSet<>();
        // The argument list receives the name first with the count 250, and ')' is appended only
        // when an argument was written.
        Integer num = 250;
        boolean noArguments;
        if (num != null) {
            if (!set.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            androidx.constraintlayout.core.state.m_2.c(sb4, '(', "first", ':');
            writer.builder.append(num);
            noArguments = false;
        } else {
            noArguments = true;
        }
        if (!noArguments) {
            sb4.append(')');
        }

        // This block wraps edges and node; the two braces after phone close node and edges, and
        // the final brace closes addresses.
        writer.builder.append('{');

        StringBuilder sb2 = writer.builder;
        sb2.append("edges");

        sb2.append('{');
        sb2.append("node");
        sb2.append('{');
        GraphNode.MailingAddressQuery addressFields = new GraphNode.MailingAddressQuery(sb2);
        // addDefaultFields runs before the explicit list, so its output comes first inside each
        // node.
        addressFields.addDefaultFields();
        addressFields.startField("formattedArea");
        addressFields.startField("company");
        addressFields.startField("address1");
        addressFields.startField("countryCodeV2");
        addressFields.startField("address2");
        addressFields.startField("city");
        addressFields.startField("province");
        addressFields.startField("country");
        addressFields.startField("zip");
        addressFields.startField("firstName");
        addressFields.startField("lastName");
        addressFields.startField("name");
        addressFields.startField("phone");
        sb2.append('}').append('}');
        writer.builder.append('}');
    }

    @Override
    public Extractor[] extractorsFor(Uri uri, Map responseHeaders) {
        return createExtractors();
    }

    /**
     * Writes inline fragments for the two discount application types into one shared builder; each
     * fragment, value block and value fragment is closed by a brace appended here, so fields must
     * stay between their matching braces.
     */
    public void writeDiscountFragment(GraphNode.DiscountApplicationQuery dWriter) {
        dWriter.startInlineFragment("DiscountCodeApplication");
        StringBuilder sb = dWriter.builder;
        sb.append("applicable");
        sb.append(',');
        sb.append("targetType");
        sb.append(',');
        sb.append("targetSelection");
        sb.append(',');
        sb.append("allocationMethod");
        sb.append(',');
        sb.append("value");
        sb.append('{');
        GraphNode.ValueFields valueFields = new GraphNode.ValueFields(sb);
        valueFields.startInlineFragment("PricingPercentageValue");
        sb.append("percentage");
        // Ends the PricingPercentageValue fragment; after amount, three more braces end MoneyV2,
        // the value block and DiscountCodeApplication.
        sb.append('}');
        valueFields.startInlineFragment("MoneyV2");
        sb.append("currencyCode");
        sb.append(',');
        sb.append("amount");
        sb.append('}');
        sb.append('}');
        dWriter.builder.append('}');
        dWriter.startInlineFragment("AutomaticDiscountApplication");
        StringBuilder sb2 = dWriter.builder;
        sb2.append("title");
        sb2.append(',');
        sb2.append("targetType");
        sb2.append(',');
        sb2.append("targetSelection");
        sb2.append(',');
        sb2.append("allocationMethod");
        sb2.append(',');
        sb2.append("value");
        sb2.append('{');
        GraphNode.ValueFields valueFields2 = new GraphNode.ValueFields(sb2);
        // The automatic discount asks for title instead of applicable and lists MoneyV2 before
        // PricingPercentageValue, the reverse of the code discount.
        valueFields2.startInlineFragment("MoneyV2");
        sb2.append("amount");
        sb2.append(',');
        sb2.append("currencyCode");
        sb2.append('}');

        androidx.constraintlayout.core.state.l_2.b(valueFields2, "PricingPercentageValue", sb2, "percentage", '}');

        sb2.append('}');
        dWriter.builder.append('}');
    }
}
