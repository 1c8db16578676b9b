package filters;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import graph.GraphNode;

/** Makes the filter screen's filters from the storefront's product filters or a search provider's facets. */
public final class FilterParser {

    /** The storefront's filters: each value's input is the value sent back when it is chosen. */
    public static List<FilterGroup> fromList(List<GraphNode.FilterItem> items) {
        List<FilterGroup> groups = new ArrayList<>();
        if (items == null) {
            return groups;
        }
        for (GraphNode.FilterItem item : items) {
            FilterGroup group = new FilterGroup();
            group.key = item.getId();
            group.title = item.getLabel();
            group.type = item.getType();
            for (GraphNode.FilterValue value : item.getValues()) {
                group.options.add(storefrontValue(option(value.getId(), item.getId(), value.getInput(), value.getLabel())));
            }
            groups.add(group);
        }
        return groups;
    }

    /** A search provider's response: its "facets", each with a "field", a "label" and "values". */
    public static List<FilterGroup> fromJson(JSONObject json) throws JSONException {
        List<FilterGroup> groups = new ArrayList<>();
        JSONArray facets = json.optJSONArray("facets");
        if (facets == null) {
            return groups;
        }
        for (int i = 0; i < facets.length(); i++) {
            JSONObject facet = facets.getJSONObject(i);
            FilterGroup group = new FilterGroup();
            group.key = facet.getString("field");
            group.title = facet.optString("label", group.key);
            JSONArray values = facet.optJSONArray("values");
            for (int j = 0; values != null && j < values.length(); j++) {
                JSONObject value = values.getJSONObject(j);
                String chosen = value.optString("value");
                group.options.add(option(group.key + ":" + chosen, group.key, chosen, value.optString("label", chosen)));
            }
            groups.add(group);
        }
        return groups;
    }

    /**
     * Fills in what the product query sends for a storefront value (k its filter's key, h the value,
     * i an option's name) from the value's input, e.g. {"productVendor":"X"}, {"available":true},
     * {"variantOption":{"name":"Size","value":"M"}}, {"price":{"min":0,"max":89}} (h "0:89").
     * A metafield value, {"productMetafield":{"namespace":"custom","key":"material","value":"X"}}, sets l its namespace, i its key.
     */
    static SearchFilter storefrontValue(SearchFilter option) {
        option.k = option.key;
        try {
            JSONObject input = new JSONObject(option.value);
            java.util.Iterator<String> names = input.keys();
            Object chosen = names.hasNext() ? input.get(names.next()) : null;
            if (chosen instanceof JSONObject && ((JSONObject) chosen).has("name")) {
                option.i = ((JSONObject) chosen).optString("name");
                option.h = ((JSONObject) chosen).optString("value");
            } else if (chosen instanceof JSONObject && ((JSONObject) chosen).has("namespace")) {
                option.l = ((JSONObject) chosen).optString("namespace");
                option.i = ((JSONObject) chosen).optString("key");
                option.h = ((JSONObject) chosen).optString("value");
            } else if (chosen instanceof JSONObject) {
                option.h = ((JSONObject) chosen).optString("min", "0") + ":" + ((JSONObject) chosen).optString("max");
            } else if (chosen != null) {
                option.h = String.valueOf(chosen);
            }
        } catch (JSONException e) {
            option.h = option.value;
        }
        return option;
    }

    /** A value chosen on a filter page without the query's fields (a price range) gets them from its key and value. */
    public static SearchFilter forQuery(SearchFilter filter) {
        if (filter.k == null) {
            filter.k = filter.key;
            filter.h = filter.value;
        }
        return filter;
    }

    private static SearchFilter option(String id, String key, String value, String text) {
        SearchFilter option = new SearchFilter();
        option.id = id;
        option.key = key;
        option.value = value;
        option.displayText = text;
        return option;
    }

    /**
     * A search provider's sort options ("sorting" / "options", each with a "field", a
     * "direction" and a "label"): the field is the sort key, "desc" sorts in reverse.
     */
    public static java.util.ArrayList<models.ProductFilter> parseSortList(JSONObject json) {
        java.util.ArrayList<models.ProductFilter> sorts = new java.util.ArrayList<>();
        JSONObject sorting = json == null ? null : json.optJSONObject("sorting");
        JSONArray options = sorting == null ? null : sorting.optJSONArray("options");
        if (options == null) {
            return sorts;
        }
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            if (option != null) {
                models.ProductFilter sort = new models.ProductFilter();
                sort.sortKey = option.optString("field");
                sort.reverse = "desc".equalsIgnoreCase(option.optString("direction"));
                sort.label = option.optString("label");
                sorts.add(sort);
            }
        }
        return sorts;
    }
}
