/*
 * Serves translation requests from an in-memory table over a LocalService. A path under
 * /projects-settings/ is answered with the source language and one language_to for each key of the
 * table. Any other request is parsed as a JSON body and recorded in requests. A body with "words"
 * gets a Weglot-shaped reply; any other body gets a LangShop-shaped one. Tests fill table on their
 * own thread, and the server's handler thread reads it while answering.
 */
package app;

import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Test helper: the translation services on this machine (loopback only), translating from a table
 * it is given (target language, then source text to translated text; unknown texts stay as they
 * are). It answers Weglot's translate (words -> to_words) and project settings, and LangShop's
 * translate (entries -> data.translations). Its address is the setting belrito.translation.baseUrl.
 */
public final class TranslationServer implements AutoCloseable {
    private final LocalService server;
    private final String source;
    /**
     * Keyed by target language code. For example, putting "de" -> {"Shirt": "Hemd"} makes a Weglot
     * request with l_to "de" and word "Shirt" answer to_words ["Hemd"].
     */
    public final Map<String, Map<String, String>> table = new HashMap<>();
    /** The body of each translate request served. */
    public final List<JSONObject> requests = Collections.synchronizedList(new ArrayList<>());

    public TranslationServer(String source) throws Exception {
        this.source = source;
        server = new LocalService("translation", this::answer);
    }

    @Override
    public void close() {
        server.close();
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        JSONObject out = new JSONObject();
        try {
            // A settings request reads no body and is not added to requests.
            if (exchange.getRequestURI().getPath().startsWith("/projects-settings/")) {
                JSONArray languages = new JSONArray();
                for (String target : table.keySet()) languages.put(new JSONObject().put("language_to", target));
                out.put("language_from", source).put("languages", languages);
            } else {
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                requests.add(body);
                if (body.has("words")) {
                    // An unknown target language yields an empty map, so every text comes back
                    // unchanged instead of causing an error.
                    Map<String, String> words = table.getOrDefault(body.optString("l_to"), Map.of());
                    JSONArray to = new JSONArray();
                    JSONArray from = body.getJSONArray("words");
                    for (int i = 0; i < from.length(); i++) {
                        String text = from.getJSONObject(i).getString("w");
                        // to_words keeps the order and count of the request's words, so entry i
                        // answers word i.
                        to.put(words.getOrDefault(text, text));
                    }
                    out.put("l_from", body.optString("l_from")).put("l_to", body.optString("l_to")).put("to_words", to);
                } else {
                    Map<String, String> words = table.getOrDefault(body.optString("targetLanguage"), Map.of());
                    JSONArray translations = new JSONArray();
                    JSONArray entries = body.getJSONArray("entries");
                    for (int i = 0; i < entries.length(); i++) {
                        String text = entries.getJSONObject(i).getString("text");
                        translations.put(new JSONObject().put("value", words.getOrDefault(text, text)));
                    }
                    out.put("data", new JSONObject().put("translations", translations));
                }
            }
        } catch (org.json.JSONException e) {
            // JSON errors are wrapped because the handler may only throw IOException.
            throw new java.io.IOException(e);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // The exact length is always known and positive, since even an empty reply serializes as
        // "{}".
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
