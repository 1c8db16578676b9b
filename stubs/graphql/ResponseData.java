// Stand-in for the storefront GraphQL client library: base of the typed response objects. Each
// object keeps the fields the query selected, already typed (nested objects, lists, ids, scalars).
package graphql;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Serializable, so screens can pass response objects (e.g. an address) in intents. */
public class ResponseData implements java.io.Serializable {
    public final Map<String, Object> responseData = new LinkedHashMap<>();
    /** The same map under the name obfuscated callers use. */
    public final Map<String, Object> a = responseData;
    /** GraphQL type of this object (from __typename when the server sent it). */
    public String typeName;

    public Object get(String field) { return responseData.get(field); }
    public Object getField(String field) { return responseData.get(field); }
    public Object e(String field) { return responseData.get(field); }
    public Map<String, Object> getFieldMap() { return responseData; }
    /** The key a field is kept under (the field name; aliases are not used). */
    public String getFieldKey(String field) { return field; }

    public String getGraphQlTypeName() { return typeName; }
    public String getTypeName() { return typeName; }

    @SuppressWarnings("unchecked")
    protected <V> V val(String field) { return (V) responseData.get(field); }

    /** A list field; empty when it was not sent. */
    @SuppressWarnings("unchecked")
    protected <V> List<V> list(String field) {
        Object value = responseData.get(field);
        return value == null ? new ArrayList<>() : (List<V>) value;
    }

    public ResponseData put(String field, Object value) {
        responseData.put(field, value);
        return this;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + responseData; }
}
