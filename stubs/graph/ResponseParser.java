// Stand-in for the storefront GraphQL client library: turns response JSON into the typed objects of
// GraphNode, using the field types registered there (and __typename for interfaces and unions).
package graph;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import graphql.CheckoutIdWrapper;
import graphql.ResponseData;

final class ResponseParser {
    private ResponseParser() {}

    static ResponseData parseObject(JsonObject json, String type) {
        JsonElement typename = json.get("__typename");
        if (typename != null && typename.isJsonPrimitive()) type = typename.getAsString();
        Supplier<? extends ResponseData> factory = type == null ? null : GraphNode.CLASSES.get(type);
        ResponseData object = factory == null ? new ResponseData() : factory.get();
        object.typeName = type;
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            String field = e.getKey();
            String fieldType = type == null ? null : GraphNode.FIELDS.get(type + "." + field);
            object.responseData.put(field, parseValue(e.getValue(), field, fieldType));
        }
        return object;
    }

    static Object parseValue(JsonElement value, String field, String type) {
        if (value == null || value.isJsonNull()) return null;
        if (type != null && type.startsWith("[")) type = type.substring(1, type.length() - 1);
        if (value.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : value.getAsJsonArray()) list.add(parseValue(item, field, type));
            return list;
        }
        if (value.isJsonObject()) return parseObject(value.getAsJsonObject(), type);
        JsonPrimitive p = value.getAsJsonPrimitive();
        if ("ID".equals(type) || (type == null && field.equals("id"))) return new CheckoutIdWrapper(p.getAsString());
        if ("DateTime".equals(type)) return new org.joda.time.DateTime(p.getAsString());
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            if ("Float".equals(type)) return p.getAsDouble();
            BigDecimal number = p.getAsBigDecimal();
            if (number.stripTrailingZeros().scale() <= 0 && number.abs().compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) <= 0) {
                return number.intValue();
            }
            return number.doubleValue();
        }
        if ("Float".equals(type)) return Double.valueOf(p.getAsString());
        if ("Int".equals(type)) return Integer.valueOf(p.getAsString());
        return p.getAsString();
    }
}
