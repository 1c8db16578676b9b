/*
 * Turns a search provider's JSON result page into app models: products, paging state, total count
 * and filter facets. Each method reads the response it is given on its own and keeps no state, so
 * callers can use any of them in any order. All reads go through org.json's opt accessors, so
 * missing sections give null products, false or 0 for paging, or an empty filter list instead of
 * exceptions.
 */
package app.parsers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import graph.GraphNode;
import model.Product;

/**
 * Reads a search provider's result page: its "results" (products), "pagination" (currentPage,
 * totalPages, nextPage) and "facets" (field, label, values with value, label and count).
 */
public final class OrderParser {

    /** Whether a page follows the one read. */
    public static final class PageState {
        /**
         * True only when the response has a pagination object and the page after the one read is
         * below its totalPages.
         */
        public final boolean hasNextPage;

        PageState(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }
    }

    /** The page's products, or null when the response has no results. */
    public static ArrayList<Product> parseProducts(JSONObject json) {
        // optJSONArray gives null when "results" is absent or not an array. A missing section
        // therefore returns null, while an empty array returns an empty list.
        JSONArray results = json.optJSONArray("results");
        if (results == null) {
            return null;
        }
        ArrayList<Product> products = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            // Entries that are not objects are skipped, so the list can be shorter than the
            // results array.
            JSONObject result = results.optJSONObject(i);
            if (result == null) {
                continue;
            }
            Product product = new Product();
            product.setId("gid://shopify/Product/" + result.optString("uid", result.optString("id")));
            product.setTitle(result.optString("name"));
            // The null default leaves absent keys null rather than empty strings.
            product.setHandle(result.optString("handle", null));
            // "brand" wins over "vendor" when both are present.
            product.setVendor(result.optString("brand", result.optString("vendor", null)));
            product.setProductType(result.optString("product_type", null));
            product.setImageUrl(result.optString("imageUrl", null));
            product.setWebUrl(result.optString("url", null));
            // The has checks leave price and compare-at price unset when the keys are absent.
            // Without them, optDouble would give NaN.
            if (result.has("price")) {
                product.setPrice(result.optDouble("price"));
            }
            if (result.has("msrp")) {
                product.setCompareAtPrice(result.optDouble("msrp"));
            }
            products.add(product);
        }
        return products;
    }

    /** Whether a page follows page (counted from 0), by the total page count. */
    public static PageState parsePageInfo(JSONObject json, int page) {
        JSONObject pagination = json.optJSONObject("pagination");
        // Pages are counted from 0. With totalPages 3, page 0 gives 1 < 3, which is true, and page
        // 2 gives 3 < 3, which is false. A missing totalPages reads as 0, so the result is false.
        return new PageState(pagination != null && page + 1 < pagination.optInt("totalPages"));
    }

    /** The count of matching products the response gives. */
    public static int parseTotal(JSONObject json) {
        JSONObject pagination = json.optJSONObject("pagination");
        // A missing pagination object or totalResults key gives 0.
        return pagination != null ? pagination.optInt("totalResults") : 0;
    }

    /** Whether the response names a next page. */
    public static boolean parseHasNextPage(JSONObject json) {
        JSONObject pagination = json.optJSONObject("pagination");
        // Unlike parsePageInfo, this ignores the caller's page and totalPages. It only treats a
        // positive nextPage as a following page, so 0 or a missing key means none.
        return pagination != null && pagination.optInt("nextPage") > 0;
    }

    /** The facets as filters: each value's input is "field:value". */
    public static List<GraphNode.FilterItem> parseFilters(JSONObject json) {
        List<GraphNode.FilterItem> filters = new ArrayList<>();
        JSONArray facets = json.optJSONArray("facets");
        // The null check in the loop condition turns a missing facets array into an empty list.
        for (int i = 0; facets != null && i < facets.length(); i++) {
            JSONObject facet = facets.optJSONObject(i);
            if (facet == null) {
                continue;
            }
            String field = facet.optString("field");
            List<GraphNode.FilterValue> values = new ArrayList<>();
            JSONArray facetValues = facet.optJSONArray("values");
            for (int j = 0; facetValues != null && j < facetValues.length(); j++) {
                JSONObject value = facetValues.optJSONObject(j);
                if (value == null) {
                    continue;
                }
                GraphNode.FilterValue filterValue = new GraphNode.FilterValue();
                // The id and the input are the same "field:value" text; for field "color" and
                // value "red", both are "color:red". The label falls back to the raw value.
                filterValue.put("id", field + ":" + value.optString("value"))
                        .put("label", value.optString("label", value.optString("value")))
                        .put("count", value.optInt("count"))
                        .put("input", field + ":" + value.optString("value"));
                values.add(filterValue);
            }
            GraphNode.FilterItem filter = new GraphNode.FilterItem();
            // The label falls back to the field name, and every filter is typed "LIST".
            filter.put("id", field).put("label", facet.optString("label", field)).put("type", "LIST").put("values", values);
            filters.add(filter);
        }
        return filters;
    }
}
