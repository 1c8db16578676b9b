// Stand-in for the storefront GraphQL server: root query fields and computed fields (connections,
// filters, metafields, search), keyed by "Type.field". Mutation fields are in Mutations.
package graph.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static graph.server.StorefrontServer.obj;

/**
 * Maps each "Type.field" key to a lambda that reads the stored maps on the executor's server.
 * Several of these answers are fixed or simplified where the real Storefront API computes them.
 */
@SuppressWarnings("unchecked")
final class Resolvers {
    private Resolvers() {}

    private static final Map<String, Executor.Resolver> MAP = new HashMap<>();

    static Executor.Resolver get(String type, String field) {
        return MAP.get(type + "." + field);
    }

    static void put(String key, Executor.Resolver r) {
        MAP.put(key, r);
    }

    private static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    private static String str(Object o) {
        return o == null ? null : o.toString();
    }

    static {
        // ------------------------------------------------------------ root query
        put("QueryRoot.shop", (p, a, ex) -> ex.server.shop);
        put("QueryRoot.collections", (p, a, ex) -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : ex.server.collections) {
                // Only plain words are matched against the title here, with field terms such as
                // "title:" treated as text, while the real API parses its query syntax for
                // collections.
                if (a.get("query") == null || Search.textMatches(str(c.get("title")), str(a.get("query")))) all.add(c);
            }
            return ex.server.connection("CollectionConnection", sortBy(all, str(a.get("sortKey"))), a);
        });
        put("QueryRoot.collection", (p, a, ex) -> a.get("id") != null ? typed(ex.server.node(a.get("id")), "Collection")
                : ex.server.byHandle(ex.server.collections, a.get("handle")));
        put("QueryRoot.collectionByHandle", (p, a, ex) -> ex.server.byHandle(ex.server.collections, a.get("handle")));
        put("QueryRoot.products", (p, a, ex) -> ex.server.connection("ProductConnection",
                Search.sortProducts(Search.filter(ex.server.products, str(a.get("query"))), str(a.get("sortKey"))), a));
        put("QueryRoot.product", (p, a, ex) -> a.get("id") != null ? typed(ex.server.node(a.get("id")), "Product")
                : ex.server.byHandle(ex.server.products, a.get("handle")));
        put("QueryRoot.productByHandle", (p, a, ex) -> ex.server.byHandle(ex.server.products, a.get("handle")));
        put("QueryRoot.node", (p, a, ex) -> ex.server.node(a.get("id")));
        put("QueryRoot.nodes", (p, a, ex) -> {
            List<Object> out = new ArrayList<>();
            for (Object id : (List<Object>) a.get("ids")) out.add(ex.server.node(id));
            return out;
        });
        put("QueryRoot.productRecommendations", (p, a, ex) -> Search.recommendations(ex.server, ex.server.node(a.get("productId"))));
        put("QueryRoot.predictiveSearch", (p, a, ex) -> Search.predictive(ex.server, a));
        put("QueryRoot.search", (p, a, ex) -> Search.search(ex.server, a));
        put("QueryRoot.customer", (p, a, ex) -> ex.server.customerByToken(a.get("customerAccessToken")));
        put("QueryRoot.blogs", (p, a, ex) -> ex.server.connection("BlogConnection", ex.server.blogs, a));
        put("QueryRoot.blog", (p, a, ex) -> a.get("id") != null ? typed(ex.server.node(a.get("id")), "Blog")
                : ex.server.byHandle(ex.server.blogs, a.get("handle")));
        put("QueryRoot.blogByHandle", (p, a, ex) -> ex.server.byHandle(ex.server.blogs, a.get("handle")));
        put("QueryRoot.articles", (p, a, ex) -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> b : ex.server.blogs) {
                for (Map<String, Object> art : list(b.get("articles"))) {
                    if (a.get("query") == null || Search.textMatches(str(art.get("title")), str(a.get("query")))) all.add(art);
                }
            }
            return ex.server.connection("ArticleConnection", sortBy(all, str(a.get("sortKey"))), a);
        });
        put("QueryRoot.pages", (p, a, ex) -> ex.server.connection("PageConnection", ex.server.pages, a));
        put("QueryRoot.page", (p, a, ex) -> a.get("id") != null ? typed(ex.server.node(a.get("id")), "Page")
                : ex.server.byHandle(ex.server.pages, a.get("handle")));
        put("QueryRoot.pageByHandle", (p, a, ex) -> ex.server.byHandle(ex.server.pages, a.get("handle")));
        put("QueryRoot.localization", (p, a, ex) -> {
            List<Map<String, Object>> countries = new ArrayList<>();
            for (Map<String, Object> c : ex.server.countries) {
                countries.add(obj("Country", "isoCode", c.get("isoCode"), "name", c.get("name"),
                        "currency", obj("Currency", "isoCode", ex.server.currency, "name", ex.server.currency, "symbol", c.get("currencySymbol"))));
            }
            // The language is always English, whereas the real API answers the shop's own
            // published languages.
            Map<String, Object> language = obj("Language", "isoCode", "EN", "name", "English", "endonymName", "English");
            List<Object> languages = new ArrayList<>();
            languages.add(language);
            return obj("Localization", "country", countries.isEmpty() ? null : countries.get(0),
                    "availableCountries", countries, "language", language, "availableLanguages", languages);
        });
        put("QueryRoot.cart", (p, a, ex) -> typed(ex.server.node(a.get("id")), "Cart"));

        // ------------------------------------------------------------ products
        put("Product.variants", (p, a, ex) -> ex.server.connection("ProductVariantConnection", list(p.get("variants")), a));
        put("Product.images", (p, a, ex) -> ex.server.connection("ImageConnection", list(p.get("images")), a));
        put("Product.media", (p, a, ex) -> ex.server.connection("MediaConnection", list(p.get("media")), a));
        put("Product.collections", (p, a, ex) -> {
            List<Map<String, Object>> in = new ArrayList<>();
            for (Map<String, Object> c : ex.server.collections) {
                if (list(c.get("products")).contains(p)) in.add(c);
            }
            return ex.server.connection("CollectionConnection", in, a);
        });
        put("Product.metafields", Resolvers::metafields);
        put("Product.metafield", Resolvers::metafield);
        put("ProductVariant.metafields", Resolvers::metafields);
        put("ProductVariant.metafield", Resolvers::metafield);
        put("Collection.metafields", Resolvers::metafields);
        put("Collection.metafield", Resolvers::metafield);
        put("Product.variantBySelectedOptions", (p, a, ex) -> {
            for (Map<String, Object> v : list(p.get("variants"))) {
                boolean all = true;
                for (Object so : (List<Object>) a.get("selectedOptions")) {
                    Map<String, Object> want = (Map<String, Object>) so;
                    boolean found = false;
                    for (Map<String, Object> have : list(v.get("selectedOptions"))) {
                        found |= have.get("name").equals(want.get("name")) && have.get("value").equals(want.get("value"));
                    }
                    all &= found;
                }
                if (all) return v;
            }
            return null;
        });
        // Selling plan groups are always an empty connection here, unlike the real API, which
        // lists the product's plans.
        put("Product.sellingPlanGroups", (p, a, ex) -> ex.server.connection("SellingPlanGroupConnection", new ArrayList<>(), a));
        put("Product.seo", (p, a, ex) -> obj("SEO", "title", p.get("title"), "description", p.get("description")));
        // These four fields return the stored URL and ignore any transform arguments such as
        // maxWidth or crop, where the real API answers a resized image URL.
        put("Image.url", (p, a, ex) -> p.get("url"));
        put("Image.src", (p, a, ex) -> p.get("url"));
        put("Image.originalSrc", (p, a, ex) -> p.get("url"));
        put("Image.transformedSrc", (p, a, ex) -> p.get("url"));
        put("Collection.products", (p, a, ex) -> {
            List<Map<String, Object>> members = list(p.get("products"));
            List<Map<String, Object>> chosen = Search.applyFilters(members, a.get("filters"));
            Map<String, Object> conn = ex.server.connection("ProductConnection", Search.sortProducts(chosen, str(a.get("sortKey"))), a);
            conn.put("filters", Search.filters(members));
            return conn;
        });
        put("ProductConnection.filters", (p, a, ex) -> Search.filters(list(p.get("__items"))));

        // ------------------------------------------------------------ content
        put("Blog.articles", (p, a, ex) -> ex.server.connection("ArticleConnection", sortBy(list(p.get("articles")), str(a.get("sortKey"))), a));
        put("Blog.articleByHandle", (p, a, ex) -> ex.server.byHandle(list(p.get("articles")), a.get("handle")));
        put("Blog.authors", (p, a, ex) -> {
            List<Object> authors = new ArrayList<>();
            for (Map<String, Object> art : list(p.get("articles"))) {
                if (!authors.contains(art.get("author"))) authors.add(art.get("author"));
            }
            return authors;
        });
        // Comments are always an empty connection in this stub, whatever the article has on the
        // real store.
        put("Article.comments", (p, a, ex) -> ex.server.connection("CommentConnection", new ArrayList<>(), a));

        // ------------------------------------------------------------ customers, orders, checkouts
        put("Customer.addresses", (p, a, ex) -> ex.server.connection("MailingAddressConnection", list(p.get("addresses")), a));
        put("Customer.orders", (p, a, ex) -> ex.server.connection("OrderConnection", sortBy(list(p.get("orders")), str(a.get("sortKey"))), a));
        put("Customer.displayName", (p, a, ex) -> (str(p.get("firstName")) + " " + str(p.get("lastName"))).replace("null", "").trim());
        put("Customer.numberOfOrders", (p, a, ex) -> String.valueOf(list(p.get("orders")).size()));
        put("Order.lineItems", (p, a, ex) -> ex.server.connection("OrderLineItemConnection", list(p.get("lineItems")), a));
        put("Order.discountApplications", (p, a, ex) -> ex.server.connection("DiscountApplicationConnection", list(p.get("discountApplications")), a));
        put("Checkout.lineItems", (p, a, ex) -> ex.server.connection("CheckoutLineItemConnection", list(p.get("lineItems")), a));
        put("Checkout.discountApplications", (p, a, ex) -> ex.server.connection("DiscountApplicationConnection", list(p.get("discountApplications")), a));
        put("Cart.lines", (p, a, ex) -> ex.server.connection("BaseCartLineConnection", list(p.get("lines")), a));
        put("Cart.discountCodes", (p, a, ex) -> p.getOrDefault("discountCodes", new ArrayList<>()));

        Mutations.register();
    }

    /** The object when it is of the asked type, else null (as the API answers a wrong-type id). */
    static Map<String, Object> typed(Map<String, Object> node, String type) {
        return node != null && type.equals(node.get("__typename")) ? node : null;
    }

    private static Object metafields(Map<String, Object> p, Map<String, Object> a, Executor ex) {
        List<Object> out = new ArrayList<>();
        for (Object io : (List<Object>) a.get("identifiers")) {
            Map<String, Object> id = (Map<String, Object>) io;
            out.add(findMetafield(p, id.get("namespace"), id.get("key")));
        }
        return out;
    }

    private static Object metafield(Map<String, Object> p, Map<String, Object> a, Executor ex) {
        return findMetafield(p, a.get("namespace"), a.get("key"));
    }

    private static Map<String, Object> findMetafield(Map<String, Object> p, Object namespace, Object key) {
        for (Map<String, Object> m : list(p.get("metafields"))) {
            if (m.get("namespace").equals(namespace) && m.get("key").equals(key)) return m;
        }
        return null;
    }

    /** Sorts by TITLE, UPDATED_AT, PUBLISHED_AT, CREATED_AT, PROCESSED_AT or ID; other keys keep the order. */
    static List<Map<String, Object>> sortBy(List<Map<String, Object>> items, String sortKey) {
        if (sortKey == null) return items;
        String field;
        switch (sortKey) {
            case "TITLE": field = "title"; break;
            case "UPDATED_AT": field = "updatedAt"; break;
            case "PUBLISHED_AT": field = "publishedAt"; break;
            case "CREATED_AT": field = "createdAt"; break;
            case "PROCESSED_AT": field = "processedAt"; break;
            case "ID": field = "id"; break;
            default: return items;
        }
        List<Map<String, Object>> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparing(m -> String.valueOf(m.get(field)).toLowerCase(Locale.ROOT)));
        return sorted;
    }
}
