// Stand-in for the storefront GraphQL server: product query syntax ("title:x AND tag:y"), sort
// keys, product filters (input and the filter lists answered), search, predictive search and
// recommendations.
package graph.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static graph.server.StorefrontServer.obj;

@SuppressWarnings("unchecked")
final class Search {
    private Search() {}

    private static String low(Object o) {
        return o == null ? "" : o.toString().toLowerCase(Locale.ROOT);
    }

    static boolean textMatches(String text, String query) {
        for (String word : low(query).replace("*", "").split("\\s+")) {
            if (!word.isEmpty() && !low(text).contains(word)) return false;
        }
        return true;
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> products, String query) {
        if (query == null || query.trim().isEmpty()) return products;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) {
            if (matches(p, query)) out.add(p);
        }
        return out;
    }

    /** Terms joined by AND (or spaces) must all match; with OR any may. */
    static boolean matches(Map<String, Object> p, String query) {
        boolean any = query.contains(" OR ");
        List<String> terms = new ArrayList<>();
        for (String t : query.split("\\s+(AND|OR)\\s+|\\s+")) {
            if (!t.isEmpty() && !t.equals("AND") && !t.equals("OR")) terms.add(t);
        }
        if (terms.isEmpty()) return true;
        for (String term : terms) {
            boolean hit = term(p, term);
            if (any && hit) return true;
            if (!any && !hit) return false;
        }
        return !any;
    }

    private static boolean term(Map<String, Object> p, String term) {
        boolean negate = term.startsWith("-") || term.startsWith("NOT:");
        if (negate) term = term.substring(term.indexOf(term.startsWith("-") ? "-" : ":") + 1);
        int colon = term.indexOf(':');
        String field = colon > 0 ? term.substring(0, colon) : null;
        String value = low(colon > 0 ? term.substring(colon + 1) : term).replace("\"", "").replace("'", "");
        boolean prefix = value.endsWith("*");
        if (prefix) value = value.substring(0, value.length() - 1);
        boolean hit;
        if (field == null) {
            hit = low(p.get("title")).contains(value) || low(p.get("description")).contains(value)
                    || low(p.get("vendor")).contains(value) || low(p.get("productType")).contains(value)
                    || listHas((List<Object>) p.get("tags"), value, true);
        } else {
            switch (field) {
                case "title": hit = low(p.get("title")).contains(value); break;
                case "tag": hit = listHas((List<Object>) p.get("tags"), value, prefix); break;
                case "product_type": hit = eq(p.get("productType"), value, prefix); break;
                case "vendor": hit = eq(p.get("vendor"), value, prefix); break;
                case "handle": hit = eq(p.get("handle"), value, prefix); break;
                case "id": hit = low(p.get("id")).endsWith("/" + value) || low(p.get("id")).equals(value); break;
                case "available_for_sale": hit = String.valueOf(p.get("availableForSale")).equals(value); break;
                case "sku":
                    hit = false;
                    for (Map<String, Object> v : (List<Map<String, Object>>) p.get("variants")) hit |= eq(v.get("sku"), value, prefix);
                    break;
                default: hit = false;
            }
        }
        return hit != negate;
    }

    private static boolean eq(Object have, String want, boolean prefix) {
        return prefix ? low(have).startsWith(want) : low(have).equals(want);
    }

    private static boolean listHas(List<Object> list, String want, boolean prefix) {
        if (list != null) {
            for (Object o : list) {
                if (eq(o, want, prefix)) return true;
            }
        }
        return false;
    }

    static BigDecimal minPrice(Map<String, Object> p) {
        return StorefrontServer.amount(((Map<String, Object>) p.get("priceRange")).get("minVariantPrice"));
    }

    static List<Map<String, Object>> sortProducts(List<Map<String, Object>> items, String sortKey) {
        if (sortKey == null) return items;
        List<Map<String, Object>> sorted = new ArrayList<>(items);
        switch (sortKey) {
            case "PRICE": sorted.sort(Comparator.comparing(Search::minPrice)); break;
            case "TITLE": sorted.sort(Comparator.comparing(m -> low(m.get("title")))); break;
            case "CREATED_AT": case "CREATED": sorted.sort(Comparator.comparing(m -> low(m.get("createdAt")))); break;
            case "UPDATED_AT": sorted.sort(Comparator.comparing(m -> low(m.get("updatedAt")))); break;
            case "VENDOR": sorted.sort(Comparator.comparing(m -> low(m.get("vendor")))); break;
            case "PRODUCT_TYPE": sorted.sort(Comparator.comparing(m -> low(m.get("productType")))); break;
            case "ID": sorted.sort(Comparator.comparing(m -> low(m.get("id")))); break;
            default: return items;   // BEST_SELLING, RELEVANCE, COLLECTION_DEFAULT, MANUAL: catalogue order
        }
        return sorted;
    }

    /** Products passing every ProductFilter input of the list. */
    static List<Map<String, Object>> applyFilters(List<Map<String, Object>> products, Object filters) {
        if (!(filters instanceof List) || ((List<?>) filters).isEmpty()) return products;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) {
            boolean ok = true;
            for (Object fo : (List<Object>) filters) ok &= passes(p, (Map<String, Object>) fo);
            if (ok) out.add(p);
        }
        return out;
    }

    private static boolean passes(Map<String, Object> p, Map<String, Object> f) {
        List<Map<String, Object>> variants = (List<Map<String, Object>>) p.get("variants");
        if (f.containsKey("available") && !f.get("available").equals(p.get("availableForSale"))) return false;
        if (f.get("productType") != null && !low(p.get("productType")).equals(low(f.get("productType")))) return false;
        if (f.get("productVendor") != null && !low(p.get("vendor")).equals(low(f.get("productVendor")))) return false;
        if (f.get("tag") != null && !listHas((List<Object>) p.get("tags"), low(f.get("tag")), false)) return false;
        if (f.get("price") instanceof Map) {
            Map<String, Object> range = (Map<String, Object>) f.get("price");
            BigDecimal price = minPrice(p);
            if (range.get("min") != null && price.compareTo(new BigDecimal(range.get("min").toString())) < 0) return false;
            if (range.get("max") != null && price.compareTo(new BigDecimal(range.get("max").toString())) > 0) return false;
        }
        if (f.get("variantOption") instanceof Map) {
            Map<String, Object> want = (Map<String, Object>) f.get("variantOption");
            boolean found = false;
            for (Map<String, Object> v : variants) {
                for (Map<String, Object> so : (List<Map<String, Object>>) v.get("selectedOptions")) {
                    found |= low(so.get("name")).equals(low(want.get("name"))) && low(so.get("value")).equals(low(want.get("value")));
                }
            }
            if (!found) return false;
        }
        for (String kind : new String[] {"productMetafield", "variantMetafield"}) {
            if (f.get(kind) instanceof Map) {
                Map<String, Object> want = (Map<String, Object>) f.get(kind);
                List<Map<String, Object>> owners = new ArrayList<>();
                if (kind.startsWith("product")) owners.add(p); else owners.addAll(variants);
                boolean found = false;
                for (Map<String, Object> owner : owners) {
                    for (Map<String, Object> m : (List<Map<String, Object>>) owner.getOrDefault("metafields", new ArrayList<>())) {
                        found |= m.get("namespace").equals(want.get("namespace")) && m.get("key").equals(want.get("key"))
                                && low(m.get("value")).equals(low(want.get("value")));
                    }
                }
                if (!found) return false;
            }
        }
        return true;
    }

    /** The filters (availability, price, vendor, type, tag, options) over a product set. */
    static List<Map<String, Object>> filters(List<Map<String, Object>> products) {
        List<Map<String, Object>> out = new ArrayList<>();
        int inStock = 0;
        BigDecimal max = BigDecimal.ZERO;
        Map<String, Integer> vendors = new LinkedHashMap<>(), types = new LinkedHashMap<>(), tags = new LinkedHashMap<>();
        Map<String, Map<String, Integer>> options = new LinkedHashMap<>();
        for (Map<String, Object> p : products) {
            if (Boolean.TRUE.equals(p.get("availableForSale"))) inStock++;
            BigDecimal top = StorefrontServer.amount(((Map<String, Object>) p.get("priceRange")).get("maxVariantPrice"));
            if (top.compareTo(max) > 0) max = top;
            vendors.merge(String.valueOf(p.get("vendor")), 1, Integer::sum);
            types.merge(String.valueOf(p.get("productType")), 1, Integer::sum);
            for (Object t : (List<Object>) p.get("tags")) tags.merge(t.toString(), 1, Integer::sum);
            Map<String, Boolean> seen = new LinkedHashMap<>();
            for (Map<String, Object> v : (List<Map<String, Object>>) p.get("variants")) {
                for (Map<String, Object> so : (List<Map<String, Object>>) v.get("selectedOptions")) {
                    String name = so.get("name").toString();
                    if (name.equals("Title")) continue;
                    String key = name + "\u0000" + so.get("value");
                    if (seen.put(key, true) == null) {
                        options.computeIfAbsent(name, k -> new LinkedHashMap<>()).merge(so.get("value").toString(), 1, Integer::sum);
                    }
                }
            }
        }
        List<Map<String, Object>> availability = new ArrayList<>();
        availability.add(value("filter.v.availability.1", "In stock", inStock, "{\"available\":true}"));
        availability.add(value("filter.v.availability.0", "Out of stock", products.size() - inStock, "{\"available\":false}"));
        out.add(filter("filter.v.availability", "Availability", "LIST", availability));
        List<Map<String, Object>> price = new ArrayList<>();
        price.add(value("filter.v.price", "Price", 0, "{\"price\":{\"min\":0,\"max\":" + max.toPlainString() + "}}"));
        out.add(filter("filter.v.price", "Price", "PRICE_RANGE", price));
        out.add(filter("filter.p.vendor", "Brand", "LIST", values("filter.p.vendor", vendors, "productVendor")));
        out.add(filter("filter.p.product_type", "Product type", "LIST", values("filter.p.product_type", types, "productType")));
        out.add(filter("filter.p.tag", "Tag", "LIST", values("filter.p.tag", tags, "tag")));
        for (Map.Entry<String, Map<String, Integer>> o : options.entrySet()) {
            String id = "filter.v.option." + low(o.getKey());
            List<Map<String, Object>> vals = new ArrayList<>();
            for (Map.Entry<String, Integer> v : o.getValue().entrySet()) {
                vals.add(value(id + "." + low(v.getKey()), v.getKey(), v.getValue(),
                        "{\"variantOption\":{\"name\":" + json(o.getKey()) + ",\"value\":" + json(v.getKey()) + "}}"));
            }
            out.add(filter(id, o.getKey(), "LIST", vals));
        }
        return out;
    }

    private static List<Map<String, Object>> values(String id, Map<String, Integer> counts, String input) {
        List<Map<String, Object>> vals = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            vals.add(value(id + "." + low(e.getKey()).replace(' ', '-'), e.getKey(), e.getValue(), "{\"" + input + "\":" + json(e.getKey()) + "}"));
        }
        return vals;
    }

    private static String json(String s) {
        return new com.google.gson.JsonPrimitive(s).toString();
    }

    private static Map<String, Object> filter(String id, String label, String type, List<Map<String, Object>> values) {
        return obj("Filter", "id", id, "label", label, "type", type, "values", values);
    }

    private static Map<String, Object> value(String id, String label, int count, String input) {
        return obj("FilterValue", "id", id, "label", label, "count", count, "input", input);
    }

    static List<Map<String, Object>> recommendations(StorefrontServer s, Map<String, Object> product) {
        if (product == null || !"Product".equals(product.get("__typename"))) return null;
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> handles = (List<Object>) product.get("recommendations");
        if (handles != null) {
            for (Object h : handles) {
                Map<String, Object> p = s.byHandle(s.products, h);
                if (p != null) out.add(p);
            }
            return out;
        }
        for (Map<String, Object> p : s.products) {
            if (p != product && low(p.get("productType")).equals(low(product.get("productType")))) out.add(p);
        }
        for (Map<String, Object> p : s.products) {
            if (p != product && !out.contains(p) && out.size() < 10) out.add(p);
        }
        return out.subList(0, Math.min(10, out.size()));
    }

    /** search(query:...): products (and articles, pages) matching, with productFilters. */
    static Map<String, Object> search(StorefrontServer s, Map<String, Object> a) {
        String query = a.get("query") == null ? "" : a.get("query").toString();
        List<String> types = new ArrayList<>();
        if (a.get("types") instanceof List) {
            for (Object t : (List<Object>) a.get("types")) types.add(t.toString());
        } else {
            types.add("PRODUCT");
            types.add("ARTICLE");
            types.add("PAGE");
        }
        List<Map<String, Object>> matched = new ArrayList<>();
        if (types.contains("PRODUCT")) matched.addAll(filter(s.products, query));
        List<Map<String, Object>> products = new ArrayList<>(matched);
        matched = applyFilters(matched, a.get("productFilters"));
        if (a.get("sortKey") != null && a.get("sortKey").toString().equals("PRICE")) matched = sortProducts(matched, "PRICE");
        String unavailable = a.get("unavailableProducts") == null ? "LAST" : a.get("unavailableProducts").toString();
        if (!unavailable.equals("SHOW")) {
            List<Map<String, Object>> available = new ArrayList<>(), sold = new ArrayList<>();
            for (Map<String, Object> p : matched) (Boolean.TRUE.equals(p.get("availableForSale")) ? available : sold).add(p);
            matched = available;
            if (unavailable.equals("LAST")) matched.addAll(sold);
        }
        if (types.contains("ARTICLE")) {
            for (Map<String, Object> b : s.blogs) {
                for (Map<String, Object> art : (List<Map<String, Object>>) b.get("articles")) {
                    if (textMatches(String.valueOf(art.get("title")), query)) matched.add(art);
                }
            }
        }
        if (types.contains("PAGE")) {
            for (Map<String, Object> page : s.pages) {
                if (textMatches(String.valueOf(page.get("title")), query)) matched.add(page);
            }
        }
        Map<String, Object> conn = s.connection("SearchResultItemConnection", matched, a);
        conn.put("productFilters", filters(products));
        return conn;
    }

    static Map<String, Object> predictive(StorefrontServer s, Map<String, Object> a) {
        String query = low(a.get("query"));
        int limit = a.get("limit") == null ? 10 : ((Number) a.get("limit")).intValue();
        if (limit < 1 || limit > 10) throw new Executor.FieldError("limit must be between 1 and 10", "argumentLiteralsIncompatible");
        List<String> types = new ArrayList<>();
        if (a.get("types") instanceof List) {
            for (Object t : (List<Object>) a.get("types")) types.add(t.toString());
        } else {
            for (String t : new String[] {"PRODUCT", "COLLECTION", "PAGE", "ARTICLE", "QUERY"}) types.add(t);
        }
        List<Map<String, Object>> products = new ArrayList<>(), collections = new ArrayList<>(),
                pages = new ArrayList<>(), articles = new ArrayList<>(), queries = new ArrayList<>();
        if (types.contains("PRODUCT")) {
            for (Map<String, Object> p : s.products) {
                boolean hidden = "HIDE".equals(String.valueOf(a.get("unavailableProducts"))) && !Boolean.TRUE.equals(p.get("availableForSale"));
                if (!hidden && products.size() < limit && (low(p.get("title")).contains(query) || term(p, query))) products.add(p);
            }
        }
        if (types.contains("COLLECTION")) {
            for (Map<String, Object> c : s.collections) {
                if (collections.size() < limit && low(c.get("title")).contains(query)) collections.add(c);
            }
        }
        if (types.contains("PAGE")) {
            for (Map<String, Object> p : s.pages) {
                if (pages.size() < limit && low(p.get("title")).contains(query)) pages.add(p);
            }
        }
        if (types.contains("ARTICLE")) {
            for (Map<String, Object> b : s.blogs) {
                for (Map<String, Object> art : (List<Map<String, Object>>) b.get("articles")) {
                    if (articles.size() < limit && low(art.get("title")).contains(query)) articles.add(art);
                }
            }
        }
        if (types.contains("QUERY") && !query.isEmpty()) {
            for (Map<String, Object> p : s.products) {
                for (String word : low(p.get("title")).split("\\s+")) {
                    if (word.startsWith(query) && queries.size() < limit) {
                        boolean dup = false;
                        for (Map<String, Object> q : queries) dup |= q.get("text").equals(word);
                        if (!dup) {
                            queries.add(obj("SearchQuerySuggestion", "text", word, "styledText",
                                    "<mark>" + query + "</mark>" + word.substring(query.length()), "trackingParameters", null));
                        }
                    }
                }
            }
        }
        return obj("PredictiveSearchResult", "products", products, "collections", collections, "pages", pages,
                "articles", articles, "queries", queries);
    }
}
