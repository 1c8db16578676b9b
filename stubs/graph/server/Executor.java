// Stand-in for the storefront GraphQL server: fills a parsed selection set from the data objects
// (maps carrying __typename) and the computed fields registered in Resolvers.
package graph.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Resolves each selected field from a registered resolver, then from the object's own key, then as
 * null for a field the schema knows. A FieldError becomes a null value plus an entry in errors.
 * Unlike a GraphQL server, unknown fields and selection mismatches are caught field by field
 * during execution, and the rest of the response is still filled, instead of the whole document
 * being rejected before it runs.
 */
final class Executor {
    /** A field error: the field answers null and the message goes to "errors". */
    static final class FieldError extends RuntimeException {
        final String code;
        FieldError(String message) { this(message, null); }
        FieldError(String message, String code) { super(message); this.code = code; }
    }

    interface Resolver {
        Object resolve(Map<String, Object> parent, Map<String, Object> args, Executor ex);
    }

    final StorefrontServer server;
    final JsonArray errors = new JsonArray();
    final boolean mutation;

    Executor(StorefrontServer server, boolean mutation) {
        this.server = server;
        this.mutation = mutation;
    }

    JsonObject run(Map<String, Object> root, List<GqlParser.Sel> selections) {
        JsonObject out = new JsonObject();
        fill(out, root, selections, new ArrayList<>());
        return out;
    }

    private void fill(JsonObject out, Map<String, Object> obj, List<GqlParser.Sel> selections, List<Object> path) {
        String type = (String) obj.get("__typename");
        for (GqlParser.Sel sel : selections) {
            if (sel.typeCondition != null) {
                if (Schema.isA(type, sel.typeCondition)) fill(out, obj, sel.selections, path);
                continue;
            }
            String key = sel.key();
            List<Object> fieldPath = new ArrayList<>(path);
            fieldPath.add(key);
            if (sel.name.equals("__typename")) {
                out.addProperty(key, type);
                continue;
            }
            try {
                Object value = field(type, obj, sel);
                JsonElement done = complete(value, sel, fieldPath);
                JsonElement before = out.get(key);
                // A repeated response key is merged only one level deep, whereas GraphQL merges
                // nested selections at every depth.
                if (before != null && before.isJsonObject() && done.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : done.getAsJsonObject().entrySet()) before.getAsJsonObject().add(e.getKey(), e.getValue());
                } else {
                    out.add(key, done);
                }
            } catch (FieldError e) {
                error(e.getMessage(), e.code, fieldPath);
                out.add(key, JsonNull.INSTANCE);
            }
        }
    }

    private Object field(String type, Map<String, Object> obj, GqlParser.Sel sel) {
        Resolver r = Resolvers.get(type, sel.name);
        if (r != null) return r.resolve(obj, sel.args, this);
        if (obj.containsKey(sel.name)) return obj.get(sel.name);
        if (!Schema.knows(type, sel.name)) {
            throw new FieldError("Field '" + sel.name + "' doesn't exist on type '" + type + "'", "undefinedField");
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private JsonElement complete(Object value, GqlParser.Sel sel, List<Object> path) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof Map) {
            if (sel.selections.isEmpty()) throw new FieldError("Field '" + sel.name + "' needs a selection set", "selectionMismatch");
            JsonObject o = new JsonObject();
            fill(o, (Map<String, Object>) value, sel.selections, path);
            return o;
        }
        if (value instanceof List) {
            JsonArray a = new JsonArray();
            int index = 0;
            for (Object item : (List<?>) value) {
                List<Object> p = new ArrayList<>(path);
                p.add(index++);
                a.add(complete(item, sel, p));
            }
            return a;
        }
        if (!sel.selections.isEmpty()) throw new FieldError("Selections can't be made on scalars (field '" + sel.name + "')", "selectionMismatch");
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof BigDecimal) return new JsonPrimitive(((BigDecimal) value).toPlainString());
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        return new JsonPrimitive(value.toString());
    }

    void error(String message, String code, List<Object> path) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        if (path != null) {
            JsonArray p = new JsonArray();
            for (Object o : path) {
                if (o instanceof Number) p.add((Number) o); else p.add(o.toString());
            }
            e.add("path", p);
        }
        if (code != null) {
            JsonObject ext = new JsonObject();
            ext.addProperty("code", code);
            e.add("extensions", ext);
        }
        errors.add(e);
    }
}
