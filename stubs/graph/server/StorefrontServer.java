// Stand-in for the storefront GraphQL server: answers the query text in-process from catalog.json
// (shipped beside this class) and keeps what mutations write (customers, tokens, addresses,
// checkouts, applied discount codes and gift cards, orders) for the life of the process.
package graph.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Builds one process-wide server lazily in get(); the constructor reads catalog.json into plain
 * maps and lists through toJava, takes the currency, domain and tax rate from it, and leaves
 * filling the catalogue fields to Catalog.load. Each execute call parses the text with GqlParser
 * and walks the selections with an Executor from a root typed Mutation or QueryRoot.
 * Package-private helpers build typed maps, for example money rounded to two places in the
 * catalogue currency and connections paged by first, last, after and before. All five public
 * methods are synchronized, so requests and the REST-side calls work on the shared maps one at a
 * time.
 */
public final class StorefrontServer {
    private static StorefrontServer instance;
    /** Card payments are captured (the checkout completes) only when a test sets this; else they answer unpaid. */
    public static volatile boolean paymentsCaptured;
    /** Requests taken so far (the next one is answered after this one). */
    public volatile int requests;

    public static synchronized StorefrontServer get() {
        if (instance == null) instance = new StorefrontServer();
        return instance;
    }

    // catalogue
    final Map<String, Object> shop;
    final String currency;
    final String domain;
    final List<Map<String, Object>> products = new ArrayList<>();
    final List<Map<String, Object>> collections = new ArrayList<>();
    final List<Map<String, Object>> blogs = new ArrayList<>();
    final List<Map<String, Object>> pages = new ArrayList<>();
    final Map<String, Map<String, Object>> nodes = new LinkedHashMap<>();
    final Map<String, BigDecimal> giftCards = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> discountCodes = new LinkedHashMap<>();
    final List<Map<String, Object>> shippingRates = new ArrayList<>();
    final List<Map<String, Object>> countries = new ArrayList<>();

    // what mutations write
    final Map<String, Map<String, Object>> customersByEmail = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> tokens = new LinkedHashMap<>();
    final Map<String, String> passwords = new LinkedHashMap<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final BigDecimal taxRate;
    private int sequence = 1000;

    @SuppressWarnings("unchecked")
    private StorefrontServer() {
        Map<String, Object> catalog;
        try (InputStream in = StorefrontServer.class.getResourceAsStream("catalog.json")) {
            if (in == null) throw new IllegalStateException("graph/server/catalog.json is not on the classpath");
            catalog = (Map<String, Object>) toJava(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        currency = (String) catalog.get("currencyCode");
        shop = (Map<String, Object>) catalog.get("shop");
        shop.put("__typename", "Shop");
        domain = (String) ((Map<String, Object>) shop.get("primaryDomain")).get("host");
        taxRate = new BigDecimal(String.valueOf(catalog.get("taxRate")));
        Catalog.load(this, catalog);
    }

    /** Answers one request the way the storefront endpoint does: {"data":...,"errors":[...]}. */
    public synchronized String execute(String shopDomain, String accessToken, String query) {
        // The shopDomain and accessToken arguments are never read, so any domain and any token, or
        // none, get the same answer, while the real storefront endpoint turns away a request that
        // lacks a valid storefront access token.
        requests++;
        JsonObject response = new JsonObject();
        GqlParser.Operation op;
        try {
            op = GqlParser.parse(query);
        } catch (GqlParser.SyntaxError | StringIndexOutOfBoundsException e) {
            JsonArray errors = new JsonArray();
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            errors.add(error);
            response.add("errors", errors);
            return response.toString();
        }
        boolean mutation = op.type.equals("mutation");
        Executor ex = new Executor(this, mutation);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("__typename", mutation ? "Mutation" : "QueryRoot");
        JsonObject data = ex.run(root, op.selections);
        // A query that fails validation (unknown field, selection on a scalar) gets no data at all.
        boolean invalid = false;
        for (JsonElement e : ex.errors) {
            JsonElement ext = e.getAsJsonObject().get("extensions");
            String code = ext == null ? "" : ext.getAsJsonObject().get("code").getAsString();
            invalid |= code.equals("undefinedField") || code.equals("selectionMismatch");
        }
        if (!invalid) response.add("data", data);
        if (ex.errors.size() > 0) response.add("errors", ex.errors);
        return response.toString();
    }

    // ---------------------------------------------------------------- helpers

    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), toJava(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(toJava(x));
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isNumber()) {
            BigDecimal d = e.getAsBigDecimal();
            return d.scale() <= 0 ? (Object) d.intValue() : (Object) d.doubleValue();
        }
        return e.getAsString();
    }

    static Map<String, Object> obj(String type, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__typename", type);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Map<String, Object> money(BigDecimal amount) {
        return obj("MoneyV2", "amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), "currencyCode", currency);
    }

    static BigDecimal amount(Object money) {
        if (money == null) return BigDecimal.ZERO;
        if (money instanceof Map) return new BigDecimal(String.valueOf(((Map<?, ?>) money).get("amount")));
        return new BigDecimal(String.valueOf(money));
    }

    synchronized String newId(String type) {
        return "gid://shopify/" + type + "/" + (++sequence);
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String cursor(Map<String, Object> item, int index) {
        Object id = item.get("id");
        String raw = id != null ? "id:" + id : "index:" + index;
        return Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    /** A connection over items: edges, nodes, pageInfo, totalCount after first/after/last/before/reverse. */
    Map<String, Object> connection(String type, List<Map<String, Object>> all, Map<String, Object> args) {
        Object first = args.get("first");
        Object last = args.get("last");
        if (first == null && last == null) {
            throw new Executor.FieldError("you must provide one of first or last", "argumentLiteralsIncompatible");
        }
        for (Object limit : new Object[] {first, last}) {
            if (limit != null && (((Number) limit).intValue() < 0 || ((Number) limit).intValue() > 250)) {
                throw new Executor.FieldError("The first/last argument must be between 0 and 250", "argumentLiteralsIncompatible");
            }
        }
        List<Map<String, Object>> items = new ArrayList<>(all);
        if (Boolean.TRUE.equals(args.get("reverse"))) Collections.reverse(items);
        int start = 0;
        int end = items.size();
        if (args.get("after") != null) start = indexOf(items, (String) args.get("after")) + 1;
        if (args.get("before") != null) end = indexOf(items, (String) args.get("before"));
        if (end < start) end = start;
        if (first != null) end = Math.min(end, start + ((Number) first).intValue());
        if (last != null) start = Math.max(start, end - ((Number) last).intValue());
        List<Map<String, Object>> page = items.subList(start, end);
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int i = 0; i < page.size(); i++) {
            edges.add(obj(type.replace("Connection", "Edge"), "cursor", cursor(page.get(i), start + i), "node", page.get(i)));
        }
        return obj(type, "edges", edges, "nodes", new ArrayList<>(page), "totalCount", items.size(),
                "pageInfo", obj("PageInfo", "hasNextPage", end < items.size(), "hasPreviousPage", start > 0,
                        "startCursor", edges.isEmpty() ? null : edges.get(0).get("cursor"),
                        "endCursor", edges.isEmpty() ? null : edges.get(edges.size() - 1).get("cursor")),
                "__items", all);
    }

    private static int indexOf(List<Map<String, Object>> items, String cursor) {
        for (int i = 0; i < items.size(); i++) {
            if (cursor(items.get(i), i).equals(cursor)) return i;
        }
        throw new Executor.FieldError("Invalid cursor for current pagination sort.", "invalidCursor");
    }

    Map<String, Object> node(Object id) {
        return id == null ? null : nodes.get(id.toString());
    }

    Map<String, Object> byHandle(List<Map<String, Object>> list, Object handle) {
        for (Map<String, Object> m : list) {
            if (m.get("handle").equals(handle)) return m;
        }
        return null;
    }

    /** For the REST stand-in's phone login: a new 30-day token (its map) of the customer whose phone has these digits, or null. */
    public synchronized Map<String, Object> tokenForPhone(String digits) {
        for (Map<String, Object> c : customersByEmail.values()) {
            if (c.get("phone") != null && c.get("phone").toString().replaceAll("\\D", "").equals(digits)) {
                String token = token();
                Map<String, Object> t = obj("CustomerAccessToken", "accessToken", token, "expiresAt",
                        java.time.Instant.now().plus(30, java.time.temporal.ChronoUnit.DAYS).toString(), "customer", c);
                tokens.put(token, t);
                return t;
            }
        }
        return null;
    }

    /** For the REST stand-in's rich-text description: the HTML description of the product with this handle, or null. */
    public synchronized String descriptionHtml(String handle) {
        Map<String, Object> p = byHandle(products, handle);
        return p == null ? null : (String) p.get("descriptionHtml");
    }

    /** For the REST stand-in's account deletion: the customer with this id, its password and tokens are gone; false when unknown. */
    public synchronized boolean deleteCustomer(String id) {
        Map<String, Object> c = nodes.get(id);
        if (c == null || !customersByEmail.values().remove(c)) return false;
        nodes.remove(id);
        passwords.remove(id);
        tokens.values().removeIf(t -> t.get("customer") == c);
        return true;
    }

    Map<String, Object> customerByToken(Object token) {
        Map<String, Object> t = token == null ? null : tokens.get(token.toString());
        return t == null ? null : (Map<String, Object>) t.get("customer");
    }
}
