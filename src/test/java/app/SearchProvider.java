/*
 * Answers search requests through LocalService from the products in the catalog.json resource,
 * filtering them by the query words and an optional brand, then paging them. The constructor loads
 * the catalogue before it starts the server, so requests are served only after loading; close
 * stops the server and clears its address setting. answer records each URI in requests and handles
 * suggestion requests (a JSON body) apart from search requests (query parameters), replying with
 * JSON and status 200. enable is separate: it writes an active integration into the stored app
 * settings.
 */
package app;

import analytics.ProductRepository;

import com.sun.net.httpserver.HttpExchange;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import models.AppConfig;
import models.Attribute;
import models.Integration;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Test helper: a search provider on this machine (loopback only) answering in the SearchSpring
 * shapes that SearchRequests asks for (search/autocomplete pages with results, pagination and
 * facets; suggestions to the POSTed query), from the storefront stand-in's catalogue. Its address
 * is the setting belrito.search.baseUrl, which the search requests' host gives way to.
 */
public final class SearchProvider implements AutoCloseable {
    private final LocalService server;
    private final JSONArray catalog;
    /** The path and query of each request served. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public SearchProvider() throws Exception {
        // getResourceAsStream returns null if the resource is missing, and readAllBytes then
        // throws.
        try (InputStream in = SearchProvider.class.getResourceAsStream("/graph/server/catalog.json")) {
            catalog = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("products");
        }
        server = new LocalService("search", this::answer);
    }

    @Override
    public void close() {
        server.close();
    }

    /** Switches an integration on in the stored app settings (made when there are none), with one setting, and sets the products per page. */
    public static void enable(String integration, String key, String value, int perPage) {
        // Everything runs in one transaction; the new Integration and Attribute are unmanaged and
        // are stored once added to the managed config's list.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            AppConfig config = ProductRepository.getAppSettings(realm);
            // With no stored settings, a blank AppConfig is copied in and its managed copy is used
            // from then on.
            if (config == null) config = realm.copyToRealm(new AppConfig());
            Integration on = new Integration();
            on.setName(integration);
            on.setActive(true);
            Attribute attribute = new Attribute();
            attribute.setKey(key);
            attribute.setValue(value);
            on.setAttributes(new RealmList<>());
            on.getAttributes().add(attribute);
            // An existing list is kept and appended to, so calling enable twice for one
            // integration adds two entries.
            if (config.getIntegrations() == null) config.setIntegrations(new RealmList<>());
            config.getIntegrations().add(on);
            config.nb(perPage);
        });
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Only values are URL-decoded; a pair without = or with an empty name is skipped, and a
        // repeated name keeps its last value.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JSONObject out = new JSONObject();
        try {
            // The first match becomes suggested and the next ones, up to suggestionCount minus
            // one, become alternatives, all lowercased; with the default 4 and five matches,
            // matches 1 to 3 are the alternatives.
            if (path.endsWith("/suggest/query")) {
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                List<JSONObject> found = matches(body.optString("query"));
                JSONArray alternatives = new JSONArray();
                for (int i = 1; i < found.size() && i < body.optInt("suggestionCount", 4); i++) {
                    alternatives.put(new JSONObject().put("text", found.get(i).getString("title").toLowerCase(Locale.ROOT)));
                }
                out.put("query", body.optString("query")).put("alternatives", alternatives);
                // With no matches, suggested is left out of the reply.
                if (!found.isEmpty()) out.put("suggested", new JSONObject().put("text", found.get(0).getString("title").toLowerCase(Locale.ROOT)));
            } else {
                // Without a q parameter the query is null, which matches treats as empty, so every
                // product matches.
                List<JSONObject> found = matches(params.get("q"));
                // A chosen brand (filter.brand) leaves its products only.
                found.removeIf(p -> params.containsKey("filter.brand") && !params.get("filter.brand").equals(p.optString("vendor")));
                // The defaults are 10 per page and page 1; a page below 1 is raised to 1, and a
                // non-numeric value throws NumberFormatException.
                int perPage = Integer.parseInt(params.getOrDefault("resultsPerPage", "10"));
                int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
                // Ceiling division: 23 matches at 10 per page give (23 + 9) / 10 = 3 pages, and no
                // matches give 0.
                int pages = (found.size() + perPage - 1) / perPage;
                JSONArray results = new JSONArray();
                Map<String, Integer> brands = new HashMap<>();
                // Brand counts cover all matches, not just this page; i / perPage + 1 is match i's
                // page, so with 10 per page matches 10 to 19 form page 2.
                for (int i = 0; i < found.size(); i++) {
                    JSONObject p = found.get(i);
                    brands.merge(p.getString("vendor"), 1, Integer::sum);
                    if (i / perPage + 1 == page) {
                        results.put(new JSONObject().put("uid", p.getInt("uid")).put("name", p.getString("title"))
                                .put("handle", p.getString("handle")).put("brand", p.getString("vendor"))
                                .put("product_type", p.getString("productType"))
                                .put("price", p.getJSONArray("variants").getJSONObject(0).getDouble("price"))
                                .put("imageUrl", p.getJSONArray("images").getJSONObject(0).getString("url")));
                    }
                }
                JSONArray values = new JSONArray();
                // The brands come from a HashMap, so their order in the reply is not fixed.
                for (Map.Entry<String, Integer> brand : brands.entrySet()) {
                    values.put(new JSONObject().put("value", brand.getKey()).put("label", brand.getKey()).put("count", brand.getValue()));
                }
                // nextPage is 0 on the last page and on any page after it.
                out.put("results", results)
                        .put("pagination", new JSONObject().put("totalResults", found.size()).put("currentPage", page)
                                .put("totalPages", pages).put("nextPage", page < pages ? page + 1 : 0))
                        .put("facets", new JSONArray().put(new JSONObject().put("field", "brand").put("label", "Brand").put("values", values)));
            }
        } catch (org.json.JSONException e) {
            // JSON errors are rethrown as IOException, which the handler's signature allows.
            throw new java.io.IOException(e);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The catalogue's products whose title, description, vendor, type or tags hold every word; uid is the product's number. */
    private List<JSONObject> matches(String query) throws org.json.JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < catalog.length(); i++) {
            JSONObject p = catalog.getJSONObject(i);
            // Tags enter through the JSON array's text form, so tag words are matched within that
            // text.
            String text = (p.optString("title") + " " + p.optString("description") + " " + p.optString("vendor") + " "
                    + p.optString("productType") + " " + p.optJSONArray("tags")).toLowerCase(Locale.ROOT);
            boolean all = true;
            // Each word must appear as a substring, ignoring case; a null or empty query splits
            // into one empty word, which every text contains.
            for (String word : (query == null ? "" : query).toLowerCase(Locale.ROOT).split("\\s+")) {
                all &= text.contains(word);
            }
            // put writes uid into the catalogue object itself as its 1-based position, so a later
            // match writes the same value again.
            if (all) found.add(p.put("uid", i + 1));
        }
        return found;
    }
}
