// Stand-in for the storefront GraphQL client library: the storefront schema. Writers (selection
// builders that append to the query text), definitions (app callbacks that fill a writer), input
// objects, enums, and typed response objects read by the app. The response types are registered
// in SCHEMA below so that GraphClient can type what the server answers.
package graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import graphql.ArgumentBuilder;
import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;
import graphql.Input;
import graphql.ResponseData;

public class GraphNode {

    // ------------------------------------------------------------------ operations

    public static GraphQLWriter query(GraphQLQuery definition) {
        return query(Collections.emptyList(), definition);
    }

    /** "query @directive ... {" + the definition's fields + "}". */
    public static GraphQLWriter query(List<?> directives, GraphQLQuery definition) {
        GraphQLWriter writer = new GraphQLWriter(operationStart("query", directives));
        definition.define(writer);
        writer.builder.append('}');
        return writer;
    }

    /** A query in the given language: "query @inContext(language:XX) {...}". */
    public static GraphQLWriter query(String languageCode, GraphQLQuery definition) {
        return query(languageCode == null ? Collections.emptyList()
                : Collections.singletonList("@inContext(language:" + languageCode.toUpperCase(java.util.Locale.ROOT) + ")"), definition);
    }

    public static CheckoutMutation mutation(MutationDefinition definition) {
        return mutation(Collections.emptyList(), definition);
    }

    // "? extends Object" (Kotlin: List<out Any>) lets Kotlin callers pass emptyList().
    public static CheckoutMutation mutation(List<? extends Object> directives, MutationDefinition definition) {
        CheckoutMutation writer = new CheckoutMutation(operationStart("mutation", directives));
        definition.define(writer);
        writer.builder.append('}');
        return writer;
    }

    /**
     * The app's checkout refresh (an outlined helper the callers reach under this name): an
     * attributes update of the checkout with no changes, selecting the checkout with the given
     * fields and the user errors.
     */
    public static CheckoutMutation mutation(String checkoutId, CheckoutPayloadQueryDefinition fields) {
        return mutation(new MutationDefinition() {
            @Override
            public void define(CheckoutMutation m) {
                m.startField("checkoutAttributesUpdateV2");
                m.builder.append("(checkoutId:");
                GraphQlWriter.appendQuotedString(m.builder, checkoutId);
                m.builder.append(",input:{}){checkout{");
                fields.define(new CheckoutFieldWriter(m.builder));
                m.builder.append("},checkoutUserErrors{code,field,message}}");
            }
        });
    }

    private static StringBuilder operationStart(String keyword, List<?> directives) {
        StringBuilder sb = new StringBuilder(keyword);
        if (directives != null) {
            for (Object directive : directives) sb.append(' ').append(directive);
        }
        return sb.append(" {");
    }

    /** Appends "name:value," pairs of an input object, skipping undefined fields. */
    static void writeInput(StringBuilder sb, Object... namesAndValues) {
        sb.append('{');
        String separator = "";
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            if (value instanceof Input) {
                if (!((Input<?>) value).isDefined()) continue;
                value = ((Input<?>) value).getValue();
            } else if (value == null) {
                continue;
            }
            sb.append(separator).append(namesAndValues[i]).append(':');
            writeValue(sb, value);
            separator = ",";
        }
        sb.append('}');
    }

    /** Writes a GraphQL literal: strings quoted, ids quoted, enums and numbers bare, lists, inputs. */
    static void writeValue(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof String) {
            GraphQlWriter.appendQuotedString(sb, (String) value);
        } else if (value instanceof CheckoutIdWrapper) {
            GraphQlWriter.appendQuotedString(sb, ((CheckoutIdWrapper) value).value);
        } else if (value instanceof InputValue) {
            ((InputValue) value).appendTo(sb);
        } else if (value instanceof List) {
            sb.append('[');
            String separator = "";
            for (Object item : (List<?>) value) {
                sb.append(separator);
                writeValue(sb, item);
                separator = ",";
            }
            sb.append(']');
        } else {
            sb.append(value);
        }
    }

    /** An input object that writes itself as a GraphQL literal. */
    public interface InputValue {
        void appendTo(StringBuilder sb);

        default void a(StringBuilder sb) { appendTo(sb); }
    }

    /** An enum value written without quotes. */
    static final class Bare {
        final String text;
        Bare(String text) { this.text = text; }
        @Override public String toString() { return text; }
    }

    // ------------------------------------------------------------------ definitions
    // App callbacks that fill a writer. Implementors override one of the methods (the names the
    // app's classes use); each default passes on to the next, so any one of them does the work.

    /** Fills the root query. */
    public interface GraphQLQuery {
        /**
         * Every method has a default here, so an implementation that overrides none still
         * compiles, and its calls then go round this cycle until the stack overflows. The
         * library's query definitions declare define as their one abstract method.
         */
        default void define(GraphQLWriter w) { h(w); }
        default void h(GraphQLWriter w) { write(w); }
        default void write(GraphQLWriter w) { appendTo(w); }
        default void appendTo(GraphQLWriter w) { writeQuery(w); }
        default void writeQuery(GraphQLWriter w) { defineQuery(w); }
        default void defineQuery(GraphQLWriter w) { writeArguments(w); }
        default void writeArguments(GraphQLWriter w) { define(w); }
    }

    /** Fills the root mutation. */
    public interface MutationDefinition {
        default void define(CheckoutMutation m) { write(m); }
        default void write(CheckoutMutation m) { writeMutation(m); }
        default void writeMutation(CheckoutMutation m) { defineMutation(m); }
        default void defineMutation(CheckoutMutation m) { e(m); }
        default void e(CheckoutMutation m) { define(m); }
    }

    /** Fills a Node selection (inline fragments on the node's type). */
    public interface NodeDefinition {
        default void define(ChildAppender node) { b(node); }
        default void b(ChildAppender node) { defineChildren(node); }
        default void defineChildren(ChildAppender node) { select(node); }
        default void select(ChildAppender node) { define(node); }
    }

    public interface ProductFieldsDefinition {
        default void appendProductFields(ProductFields f) { b(f); }
        default void a(ProductFields f) { appendProductFields(f); }
        default void b(ProductFields f) { define(f); }
        default void define(ProductFields f) { appendProductFields(f); }
    }

    /** Fills a Checkout selection. */
    public interface CheckoutPayloadQueryDefinition {
        default void define(CheckoutFieldWriter q) { b(q); }
        default void b(CheckoutFieldWriter q) { defineFields(q); }
        default void defineFields(CheckoutFieldWriter q) { writeFields(q); }
        default void writeFields(CheckoutFieldWriter q) { define(q); }
    }

    public interface VariantDefinition {
        default void define(VariantFields v) { b(v); }
        default void b(VariantFields v) { define(v); }
    }

    /** Fills a customer selection through a FieldBuilder. */
    public interface AddressFieldsAppender {
        void appendAddressFields(FieldBuilder fieldBuilder);
    }

    /** A selection writer whose fields are added one by one; buffer is the query text. */
    public static class FieldBuilder extends GraphQlWriter<FieldBuilder> {
        public final StringBuilder buffer;

        public FieldBuilder(StringBuilder sb) {
            super(sb);
            buffer = sb;
        }

        public void add(String name) { startField(name); }
    }

    /** A nested selection written into the same buffer. */
    public static class ListFieldBuilder extends FieldBuilder {
        public ListFieldBuilder(StringBuilder sb) { super(sb); }
    }

    /** Fills a Customer selection. */
    public interface CustomerDefinition {
        default void defineQuery(CustomerFieldWriter c) { define(c); }
        default void define(CustomerFieldWriter c) { defineQuery(c); }
    }

    public interface CollectionDefinition {
        default void define(CollectionFields c) { b(c); }
        default void b(CollectionFields c) { define(c); }
    }

    public interface ProductConnectionDefinition {
        default void define(ProductConnectionFields c) { b(c); }
        default void b(ProductConnectionFields c) { define(c); }
    }

    public interface BlogDefinition {
        default void define(BlogFields b) { writeArticlesQuery(b); }
        default void writeArticlesQuery(BlogFields b) { define(b); }
    }

    public interface DiscountApplicationDefinition {
        default void define(DiscountApplicationQuery d) { writeDiscountFragment(d); }
        default void writeDiscountFragment(DiscountApplicationQuery d) { define(d); }
    }

    // ------------------------------------------------------------------ writers

    /**
     * The root query's selection set. An operation writer like CheckoutMutation (some callers keep a
     * query's writer, e.g. for logging, in a CheckoutMutation variable).
     */
    public static class GraphQLWriter extends CheckoutMutation {
        public GraphQLWriter(StringBuilder sb) { super(sb); }

        /** node(id:"..."){__typename,...}; the id is an ID or its text. */
        public GraphQLWriter node(Object id, NodeDefinition definition) {
            startField("node");
            builder.append("(id:");
            GraphQlWriter.appendQuotedString(builder, id.toString());
            builder.append("){");
            definition.define(new ChildAppender(builder));
            builder.append('}');
            return this;
        }

        public GraphQLWriter d(Object id, NodeDefinition definition) { return node(id, definition); }

        /** nodes(ids:[...]){__typename,...}. */
        public GraphQLWriter nodes(List<?> ids, NodeDefinition definition) {
            startField("nodes");
            builder.append("(ids:[");
            String separator = "";
            for (Object id : ids) {
                builder.append(separator);
                GraphQlWriter.appendQuotedString(builder, id.toString());
                separator = ",";
            }
            builder.append("]){");
            definition.define(new ChildAppender(builder));
            builder.append('}');
            return this;
        }

        public GraphQLWriter f(List<?> ids, NodeDefinition definition) { return nodes(ids, definition); }
        public GraphQLWriter appendSelection(List<?> ids, NodeDefinition definition) { return nodes(ids, definition); }

        /** collection(id:"..."){...}. */
        public GraphQLWriter collection(String id, CollectionDefinition definition) {
            startField("collection");
            builder.append("(id:");
            GraphQlWriter.appendQuotedString(builder, id);
            builder.append("){");
            definition.define(new CollectionFields(builder));
            builder.append('}');
            return this;
        }
    }

    /** The root mutation's selection set. */
    public static class CheckoutMutation extends GraphQlWriter<CheckoutMutation> {
        public CheckoutMutation(StringBuilder sb) { super(sb); }
    }

    /** Selection on the Node interface: __typename and inline fragments. */
    public static class ChildAppender extends GraphQlWriter<ChildAppender> {
        public ChildAppender(StringBuilder sb) {
            super(sb);
            startField("__typename");
            startField("id");
        }

        public ChildAppender onProduct(ProductFieldsDefinition definition) {
            startInlineFragment("Product");
            definition.appendProductFields(new ProductFields(builder));
            builder.append('}');
            return this;
        }

        public ChildAppender f(ProductFieldsDefinition definition) { return onProduct(definition); }

        public ChildAppender onCheckout(CheckoutPayloadQueryDefinition definition) {
            startInlineFragment("Checkout");
            definition.define(new CheckoutFieldWriter(builder));
            builder.append('}');
            return this;
        }

        public ChildAppender appendDefinition(NodeDefinition definition) {
            definition.define(this);
            return this;
        }
    }

    public static class ProductFields extends GraphQlWriter<ProductFields> {
        /** Starts with id, as every selection on a node type does. */
        public ProductFields(StringBuilder sb) {
            super(sb);
            startField("id");
        }

        /** Lets an extra definition add an argument-carrying field of its own. */
        public void appendExtraField(ExtraArguments arguments, ExtraSelection selection) {
            String field = selection.fieldName();
            if (field == null) return;
            startField(field);
            ArgumentBuilder args = new ArgumentBuilder(builder);
            arguments.define(args);
            args.end();
            builder.append('{');
            selection.define(new GraphQlWriter<>(builder));
            builder.append('}');
        }
    }

    /** Arguments of an extra product field (see ProductFields.appendExtraField). */
    public interface ExtraArguments {
        void define(ArgumentBuilder args);
    }

    /** Name and selection of an extra product field; a null name adds nothing. */
    public interface ExtraSelection {
        String fieldName();
        void define(GraphQlWriter<?> fields);
    }

    /** Selection on Collection. */
    public static class CollectionFields extends GraphQlWriter<CollectionFields> {
        /** Starts with id, as every selection on a node type does. */
        public CollectionFields(StringBuilder sb) {
            super(sb);
            startField("id");
        }

        /** products(args){...}: the arguments from one definition, the selection from the other. */
        public CollectionFields write(ArgumentsWriter arguments, ProductConnectionDefinition selection) {
            startField("products");
            FieldWriter args = new FieldWriter(this);
            arguments.writeFilters(args);
            args.end();
            builder.append('{');
            selection.define(new ProductConnectionFields(builder));
            builder.append('}');
            return this;
        }

        /** Writes products' arguments (see write). */
        public interface ArgumentsWriter {
            void writeFilters(FieldWriter writer);
        }

        /** The arguments of products on a collection, each written when its value is given. */
        public static class FieldWriter extends ArgumentBuilder {
            public final CollectionFields owner;

            public FieldWriter(CollectionFields owner) {
                super(owner.builder);
                this.owner = owner;
            }

            /** reverse (a Boolean) or first (an Integer), whichever the value is. */
            public FieldWriter writeSection(Object value) {
                if (value instanceof Boolean) { startArgument("reverse"); builder.append(value); }
                if (value instanceof Integer) { startArgument("first"); builder.append(value); }
                return this;
            }

            public FieldWriter writeList(String name) {
                startArgument(name);
                return this;
            }

            public FieldWriter writeText(String after) {
                if (after != null) { startArgument("after"); GraphQlWriter.appendQuotedString(builder, after); }
                return this;
            }

            public FieldWriter writeNumber(Integer first) {
                if (first != null) { startArgument("first"); builder.append(first); }
                return this;
            }

            public FieldWriter writeNumber(boolean reverse) {
                return writeSection(reverse);
            }

            public FieldWriter writeEnum(ProductCollectionSortKeys sortKey) {
                if (sortKey != null) { startArgument("sortKey"); builder.append(sortKey); }
                return this;
            }
        }

        /** Arguments of products on a collection. */
        public class ProductsArguments extends ArgumentBuilder {
            /**
             * Only first, after, reverse, sortKey and filters are offered here. The library's
             * products arguments also have last and before.
             */
            public ProductsArguments(StringBuilder sb) { super(sb); }

            public ProductsArguments first(Integer n) {
                if (n != null) { startArgument("first"); builder.append(n); }
                return this;
            }

            public ProductsArguments after(String cursor) {
                if (cursor != null) { startArgument("after"); GraphQlWriter.appendQuotedString(builder, cursor); }
                return this;
            }

            public ProductsArguments reverse(Boolean reverse) {
                if (reverse != null) { startArgument("reverse"); builder.append(reverse); }
                return this;
            }

            public ProductsArguments sortKey(ProductCollectionSortKeys key) {
                if (key != null) { startArgument("sortKey"); builder.append(key); }
                return this;
            }

            public ProductsArguments filters(List<? extends InputValue> filters) {
                if (filters != null) { startArgument("filters"); writeValue(builder, filters); }
                return this;
            }

            public ProductsArguments filters(ProductFilter filter) {
                // A single filter is wrapped in a one-item list literal. For example, a filter
                // whose available input is defined as true writes filters:[{available:true}]. The
                // library's filters argument takes a list instead.
                if (filter != null) { startArgument("filters"); builder.append('['); filter.appendTo(builder); builder.append(']'); }
                return this;
            }
        }
    }

    public static class ProductConnectionFields extends GraphQlWriter<ProductConnectionFields> {
        public ProductConnectionFields(StringBuilder sb) { super(sb); }
    }

    public static class MetafieldFields extends GraphQlWriter<MetafieldFields> {
        public MetafieldFields(StringBuilder sb) { super(sb); }
    }

    public static class OptionFields extends GraphQlWriter<OptionFields> {
        public OptionFields(StringBuilder sb) { super(sb); }
    }

    /** Selection on the Media interface. */
    public static class MediaFields extends GraphQlWriter<MediaFields> {
        public MediaFields(StringBuilder sb) {
            super(sb);
            startField("__typename");
        }
    }

    public static class VariantFields extends GraphQlWriter<VariantFields> {
        /** Starts with id, as every selection on a node type does. */
        public VariantFields(StringBuilder sb) {
            super(sb);
            startField("id");
        }
    }

    public static class ImageFields extends GraphQlWriter<ImageFields> {
        public ImageFields(StringBuilder sb) { super(sb); }

        /**
         * This always writes url with no arguments. The library's url field also has an overload
         * that takes an arguments definition.
         */
        public ImageFields appendUrl() {
            startField("url");
            return this;
        }

        /** Arguments of the url field. */
        public class ImageArguments extends ArgumentBuilder {
            public ImageArguments(StringBuilder sb) { super(sb); }

            public ImageArguments transform(ImageSizeInput input) {
                // Unlike the library's argument methods, this does not skip a null input:
                // startArgument still writes transform, and appendTo then throws
                // NullPointerException.
                startArgument("transform");
                input.appendTo(builder);
                return this;
            }
        }
    }

    /** Selection on Checkout. */
    public static class CheckoutFieldWriter extends GraphQlWriter<CheckoutFieldWriter> {
        /** Starts with id, as every selection on a node type does. */
        public CheckoutFieldWriter(StringBuilder sb) {
            super(sb);
            startField("id");
        }
    }

    public static class AppliedGiftCardQuery extends GraphQlWriter<AppliedGiftCardQuery> {
        /** Starts with id, as every selection on a node type does. */
        public AppliedGiftCardQuery(StringBuilder sb) {
            super(sb);
            startField("id");
        }
    }

    /** Selection on the DiscountApplication interface. */
    public static class DiscountApplicationQuery extends GraphQlWriter<DiscountApplicationQuery> {
        public DiscountApplicationQuery(StringBuilder sb) {
            super(sb);
            startField("__typename");
        }
    }

    /** Selection on the PricingValue union. */
    public static class ValueFields extends GraphQlWriter<ValueFields> {
        public ValueFields(StringBuilder sb) {
            super(sb);
            startField("__typename");
        }
    }

    public static class MailingAddressQuery extends GraphQlWriter<MailingAddressQuery> {
        public MailingAddressQuery(StringBuilder sb) { super(sb); }

        /** The address's id. */
        public MailingAddressQuery addDefaultFields() {
            startField("id");
            return this;
        }
    }

    public static class CheckoutLineItemQuery extends GraphQlWriter<CheckoutLineItemQuery> {
        /** Starts with id, as every selection on a node type does. */
        public CheckoutLineItemQuery(StringBuilder sb) {
            super(sb);
            startField("id");
        }

        public CheckoutLineItemQuery variant(VariantDefinition definition) {
            startField("variant");
            builder.append('{');
            definition.define(new VariantFields(builder));
            builder.append('}');
            return this;
        }
    }

    public static class CustomerFieldWriter extends GraphQlWriter<CustomerFieldWriter> {
        public CustomerFieldWriter(StringBuilder sb) { super(sb); }
    }

    public static class OrderFields extends GraphQlWriter<OrderFields> {
        /** Starts with id, as every selection on a node type does. */
        public OrderFields(StringBuilder sb) {
            super(sb);
            startField("id");
        }
    }

    public static class BlogFields extends GraphQlWriter<BlogFields> {
        /** Starts with id, as every selection on a node type does. */
        public BlogFields(StringBuilder sb) {
            super(sb);
            startField("id");
        }
    }

    public static class ArticleWriter extends GraphQlWriter<ArticleWriter> {
        /** Starts with id, as every selection on a node type does. */
        public ArticleWriter(StringBuilder sb) {
            super(sb);
            startField("id");
        }
    }

    public static class PageWriter extends GraphQlWriter<PageWriter> {
        /** Starts with id, as every selection on a node type does. */
        public PageWriter(StringBuilder sb) {
            super(sb);
            startField("id");
        }
    }

    public static class SearchResultItemConnectionQuery extends GraphQlWriter<SearchResultItemConnectionQuery> {
        public SearchResultItemConnectionQuery(StringBuilder sb) { super(sb); }
    }

    /** Selection on the SearchResultItem union. */
    public static class SearchResultItemQuery extends GraphQlWriter<SearchResultItemQuery> {
        public SearchResultItemQuery(StringBuilder sb) {
            super(sb);
            startField("__typename");
        }
    }

    public static class FilterQuery extends GraphQlWriter<FilterQuery> {
        public FilterQuery(StringBuilder sb) { super(sb); }
    }

    public static class FilterValueQuery extends GraphQlWriter<FilterValueQuery> {
        public FilterValueQuery(StringBuilder sb) { super(sb); }
    }

    // ------------------------------------------------------------------ inputs

    /** One entry of productFilters / filters. Field letters are the callers' names. */
    public static class ProductFilter implements InputValue {
        public Input<Boolean> a = Input.undefined();              // available
        public Input<VariantOptionFilter> h = Input.undefined();  // variantOption
        public Input<String> i = Input.undefined();               // productType
        public Input<String> j = Input.undefined();               // productVendor
        public Input<PriceRangeFilter> k = Input.undefined();     // price
        public Input<MetafieldFilter> l = Input.undefined();      // productMetafield
        public Input<MetafieldFilter> m = Input.undefined();      // variantMetafield
        public Input<String> n = Input.undefined();               // tag

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "available", a, "variantOption", h, "productType", i, "productVendor", j,
                    "price", k, "productMetafield", l, "variantMetafield", m, "tag", n);
        }
    }

    public static class PriceRangeFilter implements InputValue {
        public Input<Double> a = Input.undefined();  // min
        public Input<Double> h = Input.undefined();  // max

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "min", a, "max", h);
        }
    }

    public static class VariantOptionFilter implements InputValue {
        public final String name;
        public final String value;

        public VariantOptionFilter(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "name", name, "value", value);
        }
    }

    public static class MetafieldFilter implements InputValue {
        public final String namespace;
        public final String key;
        public final String value;

        public MetafieldFilter(String namespace, String key, String value) {
            this.namespace = namespace;
            this.key = key;
            this.value = value;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "namespace", namespace, "key", key, "value", value);
        }
    }

    /**
     * Only maxWidth and maxHeight are written, each left out when null. The library's
     * ImageTransformInput also carries crop, scale and preferredContentType.
     */
    public static class ImageSizeInput implements InputValue {
        public Integer maxWidth;
        public Integer maxHeight;

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "maxWidth", maxWidth, "maxHeight", maxHeight);
        }
    }

    /** {namespace:"...",key:"..."} of identifiers:[...] in metafields. */
    public static class MetafieldIdentifier implements InputValue {
        public final String namespace;
        public final String key;

        public MetafieldIdentifier(String namespace, String key) {
            this.namespace = namespace;
            this.key = key;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "namespace", namespace, "key", key);
        }
    }

    /** MailingAddressInput. */
    public static class ShippingAddressInput implements InputValue {
        public Input<String> address1 = Input.undefined();
        public Input<String> address2 = Input.undefined();
        public Input<String> city = Input.undefined();
        public Input<String> company = Input.undefined();
        public Input<String> country = Input.undefined();
        public Input<String> firstName = Input.undefined();
        public Input<String> lastName = Input.undefined();
        public Input<String> phone = Input.undefined();
        public Input<String> province = Input.undefined();
        public Input<String> zip = Input.undefined();

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "address1", address1, "address2", address2, "city", city, "company", company,
                    "country", country, "firstName", firstName, "lastName", lastName, "phone", phone,
                    "province", province, "zip", zip);
        }
    }

    /** CheckoutLineItemInput. */
    public static class LineItemInput implements InputValue {
        public final int quantity;
        public final CheckoutIdWrapper variantId;
        public Input<List<AttributeInput>> customAttributes = Input.undefined();

        public LineItemInput(int quantity, CheckoutIdWrapper variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "quantity", quantity, "variantId", variantId, "customAttributes", customAttributes);
        }
    }

    public static class AttributeInput implements InputValue {
        public final String key;
        public final String value;

        public AttributeInput(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "key", key, "value", value);
        }
    }

    /** CheckoutCreateInput; the letters are the callers' field names. */
    public static class CheckoutInput implements InputValue {
        public Input<String> a = Input.undefined();                        // email
        public Input<List<LineItemInput>> h = Input.undefined();           // lineItems
        public Input<ShippingAddressInput> i = Input.undefined();          // shippingAddress
        public Input<String> j = Input.undefined();                        // note
        public Input<List<AttributeInput>> k = Input.undefined();          // customAttributes
        public Input<Boolean> l = Input.undefined();                       // allowPartialAddresses
        public Input<CurrencyCode> m = Input.undefined();                  // presentmentCurrencyCode
        public Input<BuyerInput> n = Input.undefined();                    // buyerIdentity

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "email", a, "lineItems", h, "shippingAddress", i, "note", j, "customAttributes", k,
                    "allowPartialAddresses", l, "presentmentCurrencyCode", m, "buyerIdentity", n);
        }
    }

    /** CheckoutBuyerIdentityInput / CartBuyerIdentityInput: the buyer's country. */
    public static class BuyerInput implements InputValue {
        public final Object a;   // the country code

        public BuyerInput(Object countryCode) {
            this.a = countryCode;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "countryCode", new Bare(String.valueOf(a)));
        }
    }

    /** CustomerAccessTokenCreateInput. */
    public static class AccessTokenInput implements InputValue {
        public final String a;   // email
        public final String h;   // password

        public AccessTokenInput(String email, String password) {
            this.a = email;
            this.h = password;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "email", a, "password", h);
        }
    }

    /** CartLineInput. */
    public static class CartLineInput implements InputValue {
        public final int quantity;
        public final CheckoutIdWrapper merchandiseId;

        public CartLineInput(int quantity, CheckoutIdWrapper merchandiseId) {
            this.quantity = quantity;
            this.merchandiseId = merchandiseId;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "quantity", quantity, "merchandiseId", merchandiseId);
        }
    }

    /** CartInput. */
    public static class CartInput implements InputValue {
        public Input<List<CartLineInput>> lines = Input.undefined();
        public Input<BuyerInput> buyerIdentity = Input.undefined();
        public Input<String> note = Input.undefined();

        // The name some callers use for buyerIdentity.
        public Input<BuyerInput> getBuyer() { return buyerIdentity; }
        public void setBuyer(Input<BuyerInput> buyer) { buyerIdentity = buyer; }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "lines", lines, "buyerIdentity", buyerIdentity, "note", note);
        }
    }

    /** CustomerCreateInput. */
    public static class CustomerCreateInput implements InputValue {
        public final String email;
        public final String password;
        public Input<String> firstName = Input.undefined();
        public Input<String> lastName = Input.undefined();
        public Input<String> phone = Input.undefined();
        public Input<Boolean> acceptsMarketing = Input.undefined();

        public CustomerCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "email", email, "password", password, "firstName", firstName, "lastName", lastName,
                    "phone", phone, "acceptsMarketing", acceptsMarketing);
        }
    }

    /** The buyer's email and phone given to a checkout. */
    public static class CustomerInput implements InputValue {
        public final String email;
        public final String phone;

        public CustomerInput(String email, String phone) {
            this.email = email;
            this.phone = phone;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "email", email, "phone", phone);
        }
    }

    /** CheckoutAttributesUpdateV2Input. */
    public static class CheckoutAttributesInput implements InputValue {
        public Input<String> note = Input.undefined();
        public Input<List<AttributeInput>> customAttributes = Input.undefined();
        public Input<Boolean> allowPartialAddresses = Input.undefined();

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "note", note, "customAttributes", customAttributes, "allowPartialAddresses", allowPartialAddresses);
        }
    }

    /** The fields a checkout update sends (email, shipping address, note). */
    public static class CheckoutUpdateInput implements InputValue {
        public Input<String> email = Input.undefined();
        public Input<ShippingAddressInput> shippingAddress = Input.undefined();
        public Input<String> note = Input.undefined();

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "email", email, "shippingAddress", shippingAddress, "note", note);
        }
    }

    /** CreditCardPaymentInputV2 / TokenizedPaymentInputV3. */
    public static class PaymentInput implements InputValue {
        public final MoneyInput paymentAmount;
        public final String idempotencyKey;
        public final ShippingAddressInput billingAddress;
        public final String vaultId;
        public Input<Boolean> test = Input.undefined();

        public PaymentInput(MoneyInput paymentAmount, String idempotencyKey, ShippingAddressInput billingAddress, String vaultId) {
            this.paymentAmount = paymentAmount;
            this.idempotencyKey = idempotencyKey;
            this.billingAddress = billingAddress;
            this.vaultId = vaultId;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "paymentAmount", paymentAmount, "idempotencyKey", idempotencyKey,
                    "billingAddress", billingAddress, "vaultId", vaultId, "test", test);
        }
    }

    public static class MoneyInput implements InputValue {
        public final String amount;
        public final CurrencyCode currencyCode;

        public MoneyInput(String amount, CurrencyCode currencyCode) {
            this.amount = amount;
            this.currencyCode = currencyCode;
        }

        @Override
        public void appendTo(StringBuilder sb) {
            writeInput(sb, "amount", amount, "currencyCode", currencyCode);
        }
    }

    /** The shipping rate chosen for a checkout: its handle and the checkout it is for. */
    public static class ShippingLineInput {
        public final String handle;
        public final Object checkoutId;

        public ShippingLineInput(String handle, Object checkoutId) {
            this.handle = handle;
            this.checkoutId = checkoutId;
        }
    }

    /** Options a query is sent with (passed through unchanged). */
    public static final class RequestOption {
    }

    /** The sort of a search that has no sort key. */
    public static final class NoSort {
    }

    // ------------------------------------------------------------------ enums

    /** SearchType and PredictiveSearchType. */
    public enum SearchType { ARTICLE, COLLECTION, PAGE, PRODUCT, QUERY }

    public enum UnavailableProducts { HIDE, LAST, SHOW }

    public enum SearchSortKeys { PRICE, RELEVANCE }

    public enum SearchableField { AUTHOR, BODY, PRODUCT_TYPE, TAG, TITLE, VARIANTS_BARCODE, VARIANTS_SKU, VARIANTS_TITLE, VENDOR }

    public enum SearchLimitScope { ALL, EACH }

    public enum ArticleSortKey { AUTHOR, BLOG_TITLE, ID, PUBLISHED_AT, RELEVANCE, TITLE, UPDATED_AT }

    public enum ProductSortKeys { BEST_SELLING, CREATED_AT, ID, PRICE, PRODUCT_TYPE, RELEVANCE, TITLE, UPDATED_AT, VENDOR }

    public enum ProductCollectionSortKeys {
        BEST_SELLING, COLLECTION_DEFAULT, CREATED, ID, MANUAL, PRICE, RELEVANCE, TITLE;

        /**
         * An unknown value gives null here, and so does null, because name().equals(null) is false
         * for every constant. The library's enums give null only for null and map an unknown value
         * to an UNKNOWN_VALUE constant, which this enum lacks.
         */
        public static ProductCollectionSortKeys fromGraphQl(String value) {
            for (ProductCollectionSortKeys key : values()) {
                if (key.name().equals(value)) return key;
            }
            return null;
        }
    }

    public enum CurrencyCode {
        AUD, CAD, CHF, EUR, GBP, JPY, SEK, TRY, USD, UNKNOWN_VALUE;

        /**
         * A null value matches no name and falls through to UNKNOWN_VALUE, where the library
         * returns null for null. Only the listed codes are known here, so a real code such as NZD
         * also becomes UNKNOWN_VALUE.
         */
        public static CurrencyCode fromGraphQl(String value) {
            for (CurrencyCode code : values()) {
                if (code.name().equals(value)) return code;
            }
            return UNKNOWN_VALUE;
        }
    }

    /** CountryCode. */
    public enum Country {
        AE, AT, AU, BE, CA, CH, DE, DK, ES, FI, FR, GB, IE, IT, JP, NL, NO, NZ, PL, PT, SA, SE, TR, US, UNKNOWN_VALUE;

        /**
         * As with CurrencyCode, null gives UNKNOWN_VALUE here rather than the library's null. Only
         * some country codes are listed, so a real code that is not listed, such as MX, also
         * becomes UNKNOWN_VALUE.
         */
        public static Country fromGraphQl(String value) {
            for (Country code : values()) {
                if (code.name().equals(value)) return code;
            }
            return UNKNOWN_VALUE;
        }
    }

    // ------------------------------------------------------------------ responses
    // Typed views of what the server answered. Getters read the fields the query selected; the
    // one-letter getters are the names obfuscated callers use for the same fields.

    /** The Node interface: anything with a global id. */
    public interface ProductEdgeNode {
        Object get(String field);

        default CheckoutIdWrapper getId() { return (CheckoutIdWrapper) get("id"); }
    }

    /** A connection: edges, nodes and page info. */
    public static class Connection<E> extends ResponseData {
        public List<E> getEdges() { return list("edges"); }
        public PageInfo getPageInfo() { return val("pageInfo"); }
        public Integer getTotalCount() { return val("totalCount"); }
    }

    /** An edge: the node and its cursor. */
    public static class Edge<N> extends ResponseData {
        public N getNode() { return val("node"); }
        public String getCursor() { return val("cursor"); }
    }

    /** QueryRoot. */
    public static class ProductList extends ResponseData {
        public ResponseData getNode() { return val("node"); }
        public List<ProductEdgeNode> getNodes() { return list("nodes"); }
        public List<ResponseData> r() { return list("nodes"); }
        public Customer getCustomer() { return val("customer"); }
        public SearchResultItemConnection getSearch() { return val("search"); }
        public BlogData getBlogByHandle() { return val("blogByHandle"); }
        /** The collection asked for by handle (collection) or by id (node). */
        public CollectionNode getCollection() {
            // When the collection field is null and node holds a CollectionNode, the node is
            // returned instead. The library's getter reads only the collection field.
            CollectionNode byHandle = val("collection");
            return byHandle != null || !(getNode() instanceof CollectionNode) ? byHandle : (CollectionNode) getNode();
        }
        public ProductConnection getProducts() { return val("products"); }
        public Shop getShop() { return val("shop"); }
        public PredictiveSearchResult getPredictiveSearch() { return val("predictiveSearch"); }
        /** The checkout asked for by id (node). */
        public Basket getBasket() { return (Basket) getNode(); }
        /** The first field of the answer, whichever the query asked for. */
        public ResponseData getData() {
            for (Object value : responseData.values()) {
                if (value instanceof ResponseData) return (ResponseData) value;
            }
            return null;
        }

        /** The product asked for (product / productByHandle), else the first of products. */
        public ProductData getFirstProduct() {
            for (String field : new String[] {"product", "productByHandle"}) {
                if (responseData.get(field) instanceof ProductData) return val(field);
            }
            ProductConnection products = getProducts();
            if (products != null && !products.getEdges().isEmpty()) return products.getEdges().get(0).getNode();
            return null;
        }

        public Customer o() { return getCustomer(); }
        public ResponseData q() { return getNode(); }
    }

    /** Mutation root. */
    public static class CheckoutPayload extends ResponseData {
        /** The payload of the mutation field asked for (a mutation asks for one). */
        public MutationPayload getData() {
            for (Object value : responseData.values()) {
                if (value instanceof MutationPayload) return (MutationPayload) value;
            }
            return null;
        }

        public MutationPayload getCheckout() { return getData(); }

        private MutationPayload payload(String field) {
            // A field that is absent or not a MutationPayload falls back to getData, which gives a
            // payload of whichever mutation field is present. The library's Mutation getters read
            // only their own field and give null when it is absent.
            Object value = responseData.get(field);
            return value instanceof MutationPayload ? (MutationPayload) value : getData();
        }

        public ShippingAddressUpdatePayload getCheckoutShippingAddressUpdate() { return (ShippingAddressUpdatePayload) payload("checkoutShippingAddressUpdateV2"); }
        public MutationPayload getCheckoutGiftCardsAppend() { return payload("checkoutGiftCardsAppend"); }
        public MutationPayload getCheckoutUpdate() { return payload("checkoutAttributesUpdateV2"); }
        public MutationPayload getAddressPayload() { return payload("customerAddressCreate"); }
        public MutationPayload getDefaultAddressPayload() { return payload("customerDefaultAddressUpdate"); }
        public MutationPayload getAddressDeletePayload() { return payload("customerAddressDelete"); }
        public MutationPayload getCustomerAssociatePayload() { return payload("checkoutCustomerAssociateV2"); }
        public MutationPayload getCheckoutPayload() { return payload("checkoutCreate"); }
        public MutationPayload getDiscountCodePayload() { return payload("checkoutDiscountCodeApplyV2"); }
        public MutationPayload getSignUpPayload() { return payload("customerCreate"); }

        public MutationPayload s() { return payload("checkoutDiscountCodeRemove"); }
        public EmailUpdatePayload t() { return (EmailUpdatePayload) payload("checkoutEmailUpdateV2"); }
        public LineItemsReplacePayload w() { return (LineItemsReplacePayload) payload("checkoutLineItemsReplace"); }
        public ShippingAddressUpdatePayload x() { return getCheckoutShippingAddressUpdate(); }
        public MutationPayload y() { return payload("checkoutShippingLineUpdate"); }
        public MutationPayload B() { return payload("customerAddressUpdate"); }
    }

    /** The payload of a checkout or customer mutation. */
    public static class MutationPayload extends ResponseData {
        public Basket getCheckout() { return val("checkout"); }
        public List<CheckoutUserError> getCheckoutUserErrors() { return list("checkoutUserErrors"); }
        public List<ResponseData> getUserErrors() { return list("userErrors"); }
        public Customer getCustomer() { return val("customer"); }
        public List<CustomerUserError> getCustomerUserErrors() { return list("customerUserErrors"); }
        public CustomerAccessTokenNode getCustomerAccessToken() { return val("customerAccessToken"); }
        public Address getCustomerAddress() { return val("customerAddress"); }
        public Payment getPayment() { return val("payment"); }

        /** checkoutEmailUpdateV2's checkout, checkoutLineItemsReplace's userErrors (callers' names). */
        public Object n() { return responseData.containsKey("checkout") ? getCheckout() : getUserErrors(); }
    }

    /** CheckoutShippingAddressUpdateV2Payload. */
    public static class ShippingAddressUpdatePayload extends MutationPayload {
        @Override
        public Basket n() { return getCheckout(); }
        public List<CheckoutUserError> o() { return getCheckoutUserErrors(); }
    }

    /** CheckoutLineItemsReplacePayload. */
    public static class LineItemsReplacePayload extends MutationPayload {
        @Override
        public List<ResponseData> n() { return getUserErrors(); }
    }

    /** CheckoutEmailUpdateV2Payload. */
    public static class EmailUpdatePayload extends MutationPayload {
        @Override
        public Basket n() { return getCheckout(); }
    }

    public static class CheckoutUserError extends ResponseData {
        public String getMessage() { return val("message"); }
        /**
         * The code comes back as text, and CustomerUserError and UserError inherit this getter.
         * The library's CheckoutUserError.getCode gives a CheckoutErrorCode enum value.
         */
        public String getCode() { return (String) responseData.get("code"); }
        public List<String> getField() { return val("field"); }
        public String n() { return getMessage(); }
    }

    public static class CustomerUserError extends CheckoutUserError {
    }

    public static class UserError extends CheckoutUserError {
    }

    /** Checkout. */
    public static class Basket extends ResponseData implements ProductEdgeNode {
        public MoneyV2 getPaymentDue() { return val("paymentDue"); }
        public Basket setPaymentDue(MoneyV2 value) { put("paymentDue", value); return this; }
        public MoneyV2 getTotalPrice() { return val("totalPrice"); }
        public Basket setTotalPrice(MoneyV2 value) { put("totalPrice", value); return this; }
        public MoneyV2 getTotal() { return getTotalPrice(); }
        public MoneyV2 getTotalTax() { return val("totalTax"); }
        public MoneyV2 getTax() { return getTotalTax(); }
        public MoneyV2 getSubtotalPrice() { return val("subtotalPrice"); }
        public MoneyV2 getLineItemsSubtotalPrice() { return val("lineItemsSubtotalPrice"); }
        public AvailableShippingRates getAvailableShippingRates() { return val("availableShippingRates"); }
        public Address getShippingAddress() { return val("shippingAddress"); }
        public Address getAddress() { return getShippingAddress(); }
        public ShippingRate getShippingLine() { return val("shippingLine"); }
        public CheckoutLineItemConnection getLineItems() { return val("lineItems"); }
        public DiscountApplicationConnection getDiscountApplications() { return val("discountApplications"); }
        public List<AppliedGiftCard> getAppliedGiftCards() { return list("appliedGiftCards"); }
        public String getNote() { return val("note"); }
        public String getEmail() { return val("email"); }
        public String getPhone() { return getShippingAddress() == null ? null : getShippingAddress().getPhone(); }
        /**
         * The currency comes back as text here, where the library's Checkout.getCurrencyCode gives
         * a CurrencyCode enum value.
         */
        public String getCurrencyCode() { return val("currencyCode"); }
        public String getWebUrl() { return val("webUrl"); }
        public Boolean getReady() { return val("ready"); }
        public Boolean getRequiresShipping() { return val("requiresShipping"); }
        public String getOrderStatusUrl() { return val("orderStatusUrl"); }
        public Order getOrder() { return val("order"); }
        public Customer getCustomer() { return val("customer"); }

        public MoneyV2 A() { return getTotalPrice(); }
        public MoneyV2 B() { return getPaymentDue(); }
        public AvailableShippingRates w() { return getAvailableShippingRates(); }
        public ShippingRate u() { return getShippingLine(); }
        public CheckoutIdWrapper p() { return getId(); }
        public MoneyV2 y() { return getSubtotalPrice(); }
    }

    public static class AvailableShippingRates extends ResponseData {
        public Boolean getReady() { return val("ready"); }
        public List<ShippingRate> getShippingRates() { return list("shippingRates"); }
    }

    public static class ShippingRate extends ResponseData {
        public String getHandle() { return val("handle"); }
        public String getTitle() { return val("title"); }
        public MoneyV2 getPrice() { return val("price"); }
        public String n() { return getHandle(); }
    }

    public static class MoneyV2 extends ResponseData {
        public String getAmount() { return val("amount"); }
        /**
         * The currency comes back as text here, where the library's MoneyV2.getCurrencyCode gives
         * a CurrencyCode enum value.
         */
        public String getCurrencyCode() { return val("currencyCode"); }
        public String getCurrency() { return getCurrencyCode(); }
        public String n() { return getAmount(); }
    }

    /** CheckoutLineItemEdge. */
    public static class CartItemModel extends Edge<BasketItem> {
        public BasketItem n() { return getNode(); }
    }

    public static class CheckoutLineItemConnection extends Connection<CartItemModel> {
    }

    /** CheckoutLineItem. */
    public static class BasketItem extends ResponseData implements ProductEdgeNode {
        public String getTitle() { return val("title"); }
        public Integer getQuantity() { return val("quantity"); }
        public ProductVariant getVariant() { return val("variant"); }
        public List<ResponseData> getDiscountAllocations() { return list("discountAllocations"); }
        public List<ResponseData> getCustomAttributes() { return list("customAttributes"); }
        public Integer n() { return getQuantity(); }
        public String o() { return getTitle(); }
        public ProductVariant p() { return getVariant(); }
    }

    /** DiscountApplicationEdge. */
    public static class DiscountModel extends Edge<ResponseData> {
    }

    public static class DiscountApplicationConnection extends Connection<DiscountModel> {
    }

    public static class AppliedGiftCard extends ResponseData implements ProductEdgeNode {
        public MoneyV2 getBalance() { return val("balance"); }
        public MoneyV2 getAmountUsed() { return val("amountUsed"); }
        public MoneyV2 getPresentmentAmountUsed() { return val("presentmentAmountUsed"); }
        public String getLastCharacters() { return val("lastCharacters"); }
    }

    public static class Payment extends ResponseData implements ProductEdgeNode {
        public Boolean getReady() { return val("ready"); }
        public String getErrorMessage() { return val("errorMessage"); }
        public Basket getCheckout() { return val("checkout"); }
    }

    /** MailingAddress. */
    public static class Address extends ResponseData implements ProductEdgeNode {
        public String getFirstName() { return val("firstName"); }
        public String getLastName() { return val("lastName"); }
        public String getName() { return val("name"); }
        public String getCompany() { return val("company"); }
        public String getAddress1() { return val("address1"); }
        public String getAddress2() { return val("address2"); }
        public String getCity() { return val("city"); }
        public String getProvince() { return val("province"); }
        public String getProvinceCode() { return val("provinceCode"); }
        public String getCountry() { return val("country"); }
        public String getCountryCode() { return val("countryCode"); }
        /**
         * The country comes back as text here, where the library's MailingAddress.getCountryCodeV2
         * gives a CountryCode enum value.
         */
        public String getCountryCodeV2() { return val("countryCodeV2"); }
        public String getZip() { return val("zip"); }
        public String getPhone() { return val("phone"); }
        public String getFormattedArea() { return val("formattedArea"); }
        public List<String> getFormatted() { return list("formatted"); }
    }

    public static class MailingAddressConnection extends Connection<Edge<Address>> {
    }

    public static class Customer extends ResponseData implements ProductEdgeNode {
        public String getEmail() { return val("email"); }
        public String getFirstName() { return val("firstName"); }
        public String getLastName() { return val("lastName"); }
        public String getDisplayName() { return val("displayName"); }
        public String getPhone() { return val("phone"); }
        public Boolean getAcceptsMarketing() { return val("acceptsMarketing"); }
        public Address getDefaultAddress() { return val("defaultAddress"); }
        public MailingAddressConnection getAddresses() { return val("addresses"); }
        public OrderList getOrders() { return val("orders"); }
    }

    public static class CustomerAccessTokenNode extends ResponseData {
        public String getAccessToken() { return val("accessToken"); }
        public org.joda.time.DateTime getExpiresAt() { return val("expiresAt"); }
    }

    /** OrderConnection. */
    public static class OrderList extends Connection<OrderEntry> {
        public List<OrderEntry> getOrders() { return getEdges(); }
    }

    /** OrderEdge. */
    public static class OrderEntry extends Edge<Order> {
        public Order getOrder() { return getNode(); }
    }

    public static class Order extends ResponseData implements ProductEdgeNode {
        public String getName() { return val("name"); }
        public Integer getOrderNumber() { return val("orderNumber"); }
        /**
         * The time comes back as text here, where the library's Order.getProcessedAt gives a
         * DateTime.
         */
        public String getProcessedAt() { return val("processedAt"); }
        public String getStatusUrl() { return val("statusUrl"); }
        public String getEmail() { return val("email"); }
        public String getFinancialStatus() { return val("financialStatus"); }
        public String getFulfillmentStatus() { return val("fulfillmentStatus"); }
        public MoneyV2 getTotal() { return val("totalPrice"); }
        public MoneyV2 getSubtotal() { return val("subtotalPrice"); }
        public MoneyV2 getTax() { return val("totalTax"); }
        public MoneyV2 getShipping() { return val("totalShippingPrice"); }
        public Address getShippingAddress() { return val("shippingAddress"); }
        public OrderLineItemConnection getLineItems() { return val("lineItems"); }
        public List<Fulfillment> getSuccessfulFulfillments() { return list("successfulFulfillments"); }

        public String n() { return getName(); }
        public OrderLineItemConnection p() { return getLineItems(); }
        public MoneyV2 q() { return getTotal(); }
    }

    public static class OrderLineItemConnection extends Connection<LineItemEntry> {
        public List<LineItemEntry> getEntries() { return getEdges(); }
        public List<LineItemEntry> n() { return getEdges(); }
    }

    /** OrderLineItemEdge. */
    public static class LineItemEntry extends Edge<OrderLineItem> {
        public OrderLineItem getLineItem() { return getNode(); }
        public OrderLineItem n() { return getNode(); }
    }

    public static class OrderLineItem extends ResponseData {
        public String getTitle() { return val("title"); }
        public Integer getQuantity() { return val("quantity"); }
        public ProductVariant getVariant() { return val("variant"); }
        public MoneyV2 getOriginalTotalPrice() { return val("originalTotalPrice"); }
        public MoneyV2 getDiscountedTotalPrice() { return val("discountedTotalPrice"); }
        public ProductData getProduct() { return getVariant() == null ? null : getVariant().getProduct(); }

        public MoneyV2 n() { return getOriginalTotalPrice(); }
        public Integer o() { return getQuantity(); }
        public String p() { return getTitle(); }
        public ProductVariant q() { return getVariant(); }
    }

    public static class Fulfillment extends ResponseData {
        public List<FulfillmentTrackingInfo> getTrackingInfo() { return list("trackingInfo"); }
        public List<FulfillmentTrackingInfo> n() { return getTrackingInfo(); }
    }

    public static class FulfillmentTrackingInfo extends ResponseData {
        public String getUrl() { return val("url"); }
        public String getNumber() { return val("number"); }
        public String n() { return getUrl(); }
    }

    /** Product. */
    public static class ProductData extends ResponseData implements ProductEdgeNode {
        public String getTitle() { return val("title"); }
        public String getHandle() { return val("handle"); }
        public String getDescription() { return val("description"); }
        public String getDescriptionHtml() { return val("descriptionHtml"); }
        public String getVendor() { return val("vendor"); }
        public String getProductType() { return val("productType"); }
        public List<String> getTags() { return list("tags"); }
        public Boolean getAvailableForSale() { return val("availableForSale"); }
        public Integer getTotalInventory() { return val("totalInventory"); }
        public String getOnlineStoreUrl() { return val("onlineStoreUrl"); }
        public Image getFeaturedImage() { return val("featuredImage"); }
        public ProductPriceRange getPriceRange() { return val("priceRange"); }
        public ProductPriceRange getCompareAtPriceRange() { return val("compareAtPriceRange"); }
        public ProductVariantConnection getVariants() { return val("variants"); }
        public Connection<Edge<Image>> getImages() { return val("images"); }
        public Connection<Edge<ResponseData>> getMedia() { return val("media"); }
        public List<ResponseData> getOptions() { return list("options"); }
        public List<ResponseData> getMetafields() { return list("metafields"); }
        public CollectionConnection getCollections() { return val("collections"); }
    }

    public static class ProductPriceRange extends ResponseData {
        public MoneyV2 getMinVariantPrice() { return val("minVariantPrice"); }
        public MoneyV2 getMaxVariantPrice() { return val("maxVariantPrice"); }
    }

    public static class ProductVariant extends ResponseData implements ProductEdgeNode {
        public String getTitle() { return val("title"); }
        public String getSku() { return val("sku"); }
        public MoneyV2 getPrice() { return val("price"); }
        public MoneyV2 getCompareAtPrice() { return val("compareAtPrice"); }
        public ProductData getProduct() { return val("product"); }
        public Image getImage() { return val("image"); }
        public List<ResponseData> getSelectedOptions() { return list("selectedOptions"); }
        public Boolean getAvailableForSale() { return val("availableForSale"); }
        public Integer getQuantityAvailable() { return val("quantityAvailable"); }
        public MoneyV2 r() { return getPrice(); }
        public MoneyV2 o() { return getCompareAtPrice(); }
        public ProductData s() { return getProduct(); }
    }

    /** ProductVariantEdge. */
    public static class ProductVariantEdge extends Edge<ProductVariant> {
    }

    public static class ProductVariantConnection extends Connection<ProductVariantEdge> {
    }

    public static class Image extends ResponseData implements ProductEdgeNode {
        public String getUrl() { return val("url"); }
        public String getAltText() { return val("altText"); }
        public Integer getWidth() { return val("width"); }
        public Integer getHeight() { return val("height"); }
        public String getSrc() { return getUrl(); }
    }

    /** Collection. */
    public static class CollectionNode extends ResponseData implements ProductEdgeNode {
        public String getTitle() { return val("title"); }
        public String getHandle() { return val("handle"); }
        public String getDescription() { return val("description"); }
        public String getDescriptionHtml() { return val("descriptionHtml"); }
        /**
         * The time comes back as text here, where the library's Collection.getUpdatedAt gives a
         * DateTime.
         */
        public String getUpdatedAt() { return val("updatedAt"); }
        public Image getImage() { return val("image"); }
        public ProductConnection getProducts() { return val("products"); }
    }

    public static class CollectionConnection extends Connection<CollectionEdge> {
    }

    public static class CollectionEdge extends Edge<CollectionNode> {
    }

    public static class ProductConnection extends Connection<ProductEdge> {
        public List<FilterItem> getFilters() { return list("filters"); }
    }

    public static class ProductEdge extends Edge<ProductData> {
    }

    public static class SearchResultItemConnection extends Connection<SearchResultItemEdge> {
        public List<FilterItem> getProductFilters() { return list("productFilters"); }
    }

    /** A product edge too: the search pages read their cursor through ProductEdge (CursorPageLoadTask). */
    public static class SearchResultItemEdge extends ProductEdge {
    }

    public static class PageInfo extends ResponseData {
        public Boolean getHasNextPage() { return val("hasNextPage"); }
        public Boolean getHasPreviousPage() { return val("hasPreviousPage"); }
        public String getEndCursor() { return val("endCursor"); }
        public String getStartCursor() { return val("startCursor"); }
        public boolean hasNextPage() { return Boolean.TRUE.equals(getHasNextPage()); }
    }

    /** Filter (search and collection product filters). */
    public static class FilterItem extends ResponseData {
        public String getId() { return val("id"); }
        public String getLabel() { return val("label"); }
        public String getType() { return val("type"); }
        public List<FilterValue> getValues() { return list("values"); }
    }

    public static class FilterValue extends ResponseData {
        public String getId() { return val("id"); }
        public String getLabel() { return val("label"); }
        public Integer getCount() { return val("count"); }
        public String getInput() { return val("input"); }
    }

    /** Blog. */
    public static class BlogData extends ResponseData implements ProductEdgeNode {
        public String getTitle() { return val("title"); }
        public String getHandle() { return val("handle"); }
        public ArticleConnection getArticles() { return val("articles"); }
        public Article getArticleByHandle() { return val("articleByHandle"); }
    }

    public static class ArticleConnection extends Connection<ArticleEdge> {
    }

    public static class ArticleEdge extends Edge<Article> {
    }

    public static class Article extends ResponseData implements ProductEdgeNode {
        public String getTitle() { return val("title"); }
        public String getHandle() { return val("handle"); }
        public String getContent() { return val("content"); }
        public String getContentHtml() { return val("contentHtml"); }
        public String getExcerpt() { return val("excerpt"); }
        /**
         * The time comes back as text here, where the library's Article.getPublishedAt gives a
         * DateTime.
         */
        public String getPublishedAt() { return val("publishedAt"); }
        public String getOnlineStoreUrl() { return val("onlineStoreUrl"); }
        public Image getImage() { return val("image"); }
        public String url() { return getOnlineStoreUrl(); }
        public List<String> getTags() { return list("tags"); }
        public BlogData getBlog() { return val("blog"); }
        /**
         * The check uses containsKey, not a null test, so an authorV2 key holding null wins even
         * when author is present. The library's getAuthor reads only the author field.
         */
        public ArticleAuthor getAuthor() { return responseData.containsKey("authorV2") ? val("authorV2") : val("author"); }
    }

    public static class ArticleAuthor extends ResponseData implements ProductEdgeNode {
        public String getName() { return val("name"); }
        public String getFirstName() { return val("firstName"); }
        public String getLastName() { return val("lastName"); }
        public String getBio() { return val("bio"); }
    }

    /** Page. */
    public static class PageNode extends ResponseData implements ProductEdgeNode {
        public String getTitle() { return val("title"); }
        public String getHandle() { return val("handle"); }
        public String getBody() { return val("body"); }
        public String getBodySummary() { return val("bodySummary"); }
        public String getOnlineStoreUrl() { return val("onlineStoreUrl"); }
    }

    public static class Shop extends ResponseData {
        public String getName() { return val("name"); }
        public String getDescription() { return val("description"); }
        public String getMoneyFormat() { return val("moneyFormat"); }
        public List<String> getShipsToCountries() { return list("shipsToCountries"); }
    }

    public static class PredictiveSearchResult extends ResponseData {
        public List<ProductData> getProducts() { return list("products"); }
        public List<CollectionNode> getCollections() { return list("collections"); }
        public List<PageNode> getPages() { return list("pages"); }
        public List<Article> getArticles() { return list("articles"); }
        public List<ResponseData> getQueries() { return list("queries"); }
    }

    // ------------------------------------------------------------------ schema

    static final Map<String, Supplier<? extends ResponseData>> CLASSES = new HashMap<>();
    /** "Type.field" -> GraphQL type of the field ("[T]" for lists). */
    static final Map<String, String> FIELDS = new HashMap<>();

    private static void type(String name, Supplier<? extends ResponseData> factory, String fields) {
        if (factory != null) CLASSES.put(name, factory);
        for (String entry : fields.split(",")) {
            entry = entry.trim();
            if (entry.isEmpty()) continue;
            int colon = entry.indexOf(':');
            FIELDS.put(name + "." + entry.substring(0, colon), entry.substring(colon + 1));
        }
    }

    /** A connection type with its edge type and node type. */
    private static void connection(String name, Supplier<? extends ResponseData> factory,
                                   Supplier<? extends ResponseData> edgeFactory, String node, String extra) {
        String edge = name.replace("Connection", "Edge");
        type(name, factory, "edges:[" + edge + "],nodes:[" + node + "],pageInfo:PageInfo,totalCount:Int" + extra);
        type(edge, edgeFactory, "node:" + node);
    }

    static {
        String money = "MoneyV2";
        type("QueryRoot", ProductList::new, "collections:CollectionConnection,collection:Collection,"
                + "collectionByHandle:Collection,node:Node,nodes:[Node],product:Product,productByHandle:Product,"
                + "products:ProductConnection,productRecommendations:[Product],search:SearchResultItemConnection,"
                + "predictiveSearch:PredictiveSearchResult,customer:Customer,blogs:BlogConnection,blog:Blog,"
                + "blogByHandle:Blog,articles:ArticleConnection,pages:PageConnection,page:Page,pageByHandle:Page,shop:Shop");
        type("Mutation", CheckoutPayload::new, "");
        for (String m : new String[] {"checkoutCreate", "checkoutLineItemsAdd", "checkoutLineItemsUpdate", "checkoutLineItemsRemove",
                "checkoutAttributesUpdateV2", "checkoutDiscountCodeApplyV2", "checkoutDiscountCodeRemove",
                "checkoutGiftCardsAppend", "checkoutGiftCardRemoveV2", "checkoutShippingLineUpdate",
                "checkoutCustomerAssociateV2", "checkoutCustomerDisassociateV2", "checkoutCompleteFree",
                "checkoutCompleteWithCreditCardV2", "checkoutCompleteWithTokenizedPaymentV3",
                "customerAccessTokenCreate", "customerAccessTokenRenew", "customerAccessTokenDelete", "customerCreate",
                "customerUpdate", "customerRecover", "customerAddressCreate", "customerAddressUpdate",
                "customerAddressDelete", "customerDefaultAddressUpdate", "cartCreate"}) {
            FIELDS.put("Mutation." + m, "Payload");
        }
        FIELDS.put("Mutation.checkoutShippingAddressUpdateV2", "CheckoutShippingAddressUpdateV2Payload");
        FIELDS.put("Mutation.checkoutLineItemsReplace", "CheckoutLineItemsReplacePayload");
        FIELDS.put("Mutation.checkoutEmailUpdateV2", "CheckoutEmailUpdateV2Payload");
        String payload = "checkout:Checkout,checkoutUserErrors:[CheckoutUserError],customer:Customer,"
                + "customerUserErrors:[CustomerUserError],customerAccessToken:CustomerAccessToken,"
                + "customerAddress:MailingAddress,payment:Payment,cart:Cart,deletedCustomerAddressId:String";
        type("Payload", MutationPayload::new, payload + ",userErrors:[UserError]");
        type("CheckoutShippingAddressUpdateV2Payload", ShippingAddressUpdatePayload::new, payload + ",userErrors:[CheckoutUserError]");
        type("CheckoutLineItemsReplacePayload", LineItemsReplacePayload::new, payload + ",userErrors:[CheckoutUserError]");
        type("CheckoutEmailUpdateV2Payload", EmailUpdatePayload::new, payload + ",userErrors:[CheckoutUserError]");
        type("CheckoutUserError", CheckoutUserError::new, "");
        type("CustomerUserError", CustomerUserError::new, "");
        type("UserError", UserError::new, "");
        type("CustomerAccessToken", CustomerAccessTokenNode::new, "expiresAt:DateTime");
        type("Checkout", Basket::new, "paymentDue:MoneyV2,totalPrice:MoneyV2,subtotalPrice:MoneyV2,totalTax:MoneyV2,"
                + "lineItemsSubtotalPrice:MoneyV2,paymentDueV2:MoneyV2,totalPriceV2:MoneyV2,subtotalPriceV2:MoneyV2,"
                + "totalTaxV2:MoneyV2,shippingAddress:MailingAddress,availableShippingRates:AvailableShippingRates,"
                + "appliedGiftCards:[AppliedGiftCard],lineItems:CheckoutLineItemConnection,shippingLine:ShippingRate,"
                + "discountApplications:DiscountApplicationConnection,order:Order,customer:Customer");
        connection("CheckoutLineItemConnection", CheckoutLineItemConnection::new, CartItemModel::new, "CheckoutLineItem", "");
        type("CheckoutLineItem", BasketItem::new, "variant:ProductVariant,unitPrice:MoneyV2");
        connection("DiscountApplicationConnection", DiscountApplicationConnection::new, DiscountModel::new, "DiscountApplication", "");
        type("AvailableShippingRates", AvailableShippingRates::new, "shippingRates:[ShippingRate]");
        type("ShippingRate", ShippingRate::new, "price:MoneyV2,priceV2:MoneyV2");
        type("AppliedGiftCard", AppliedGiftCard::new, "balance:MoneyV2,balanceV2:MoneyV2,amountUsed:MoneyV2,"
                + "amountUsedV2:MoneyV2,presentmentAmountUsed:MoneyV2");
        type("Payment", Payment::new, "checkout:Checkout,amount:MoneyV2,amountV2:MoneyV2");
        type("MoneyV2", MoneyV2::new, "");
        type("MailingAddress", Address::new, "latitude:Float,longitude:Float");
        connection("MailingAddressConnection", MailingAddressConnection::new, Edge::new, "MailingAddress", "");
        type("Customer", Customer::new, "defaultAddress:MailingAddress,addresses:MailingAddressConnection,orders:OrderConnection");
        connection("OrderConnection", OrderList::new, OrderEntry::new, "Order", "");
        type("Order", Order::new, "totalPrice:MoneyV2,totalPriceV2:MoneyV2,totalTax:MoneyV2,totalTaxV2:MoneyV2,"
                + "totalShippingPrice:MoneyV2,totalShippingPriceV2:MoneyV2,subtotalPrice:MoneyV2,subtotalPriceV2:MoneyV2,"
                + "currentTotalPrice:MoneyV2,totalRefunded:MoneyV2,shippingAddress:MailingAddress,"
                + "lineItems:OrderLineItemConnection,successfulFulfillments:[Fulfillment]");
        connection("OrderLineItemConnection", OrderLineItemConnection::new, LineItemEntry::new, "OrderLineItem", "");
        type("OrderLineItem", OrderLineItem::new, "variant:ProductVariant,originalTotalPrice:MoneyV2,discountedTotalPrice:MoneyV2");
        type("Fulfillment", Fulfillment::new, "trackingInfo:[FulfillmentTrackingInfo]");
        type("FulfillmentTrackingInfo", FulfillmentTrackingInfo::new, "");
        type("Product", ProductData::new, "featuredImage:Image,priceRange:ProductPriceRange,compareAtPriceRange:ProductPriceRange,"
                + "variants:ProductVariantConnection,images:ImageConnection,media:MediaConnection,collections:CollectionConnection,"
                + "metafields:[Metafield],metafield:Metafield");
        type("ProductPriceRange", ProductPriceRange::new, "minVariantPrice:MoneyV2,maxVariantPrice:MoneyV2");
        connection("ProductVariantConnection", ProductVariantConnection::new, ProductVariantEdge::new, "ProductVariant", "");
        type("ProductVariant", ProductVariant::new, "price:MoneyV2,priceV2:MoneyV2,compareAtPrice:MoneyV2,"
                + "compareAtPriceV2:MoneyV2,product:Product,image:Image,weight:Float,metafields:[Metafield]");
        connection("ImageConnection", Connection::new, Edge::new, "Image", "");
        type("Image", Image::new, "");
        connection("MediaConnection", Connection::new, Edge::new, "Media", "");
        type("Collection", CollectionNode::new, "image:Image,products:ProductConnection,metafields:[Metafield]");
        connection("CollectionConnection", CollectionConnection::new, CollectionEdge::new, "Collection", "");
        connection("ProductConnection", ProductConnection::new, ProductEdge::new, "Product", ",filters:[Filter]");
        connection("SearchResultItemConnection", SearchResultItemConnection::new, SearchResultItemEdge::new,
                "SearchResultItem", ",productFilters:[Filter]");
        type("PageInfo", PageInfo::new, "");
        type("Filter", FilterItem::new, "id:String,values:[FilterValue]");
        type("FilterValue", FilterValue::new, "id:String");
        type("Blog", BlogData::new, "articles:ArticleConnection,articleByHandle:Article");
        connection("BlogConnection", Connection::new, Edge::new, "Blog", "");
        connection("ArticleConnection", ArticleConnection::new, ArticleEdge::new, "Article", "");
        type("Article", Article::new, "image:Image,blog:Blog,author:ArticleAuthor,authorV2:ArticleAuthor");
        type("ArticleAuthor", ArticleAuthor::new, "");
        type("Page", PageNode::new, "");
        connection("PageConnection", Connection::new, Edge::new, "Page", "");
        type("Shop", Shop::new, "");
        type("PredictiveSearchResult", PredictiveSearchResult::new, "products:[Product],collections:[Collection],"
                + "pages:[Page],articles:[Article]");
        type("PricingPercentageValue", null, "percentage:Float");
    }
}
