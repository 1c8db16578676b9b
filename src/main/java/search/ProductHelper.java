/*
 * Turns a search provider's JSON answer into Product objects and paging facts. parseProducts maps
 * each item, while hasNextPage and parsePaging read either a pagination object or a product total
 * with a page size. Each field is found by trying one name and then the other, so both answer
 * shapes work.
 */
package search;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import model.Product;

/**
 * Reads the products and paging of a search provider's answer: SearchSpring ("results",
 * "pagination") or Boost Commerce ("products", "total_product").
 */
public final class ProductHelper {

    /** The answer's products, or null when it has no product list. */
    public static ArrayList<Product> parseProducts(JSONObject response) {
        // A "results" key picks that list even when its value is not an array, and then null is
        // returned.
        JSONArray items = response.has("results") ? response.optJSONArray("results") : response.optJSONArray("products");
        if (items == null) {
            return null;
        }
        ArrayList<Product> products = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Entries that are not objects are skipped, so the list can be shorter than the array.
            if (item == null) {
                continue;
            }
            Product product = new Product();
            product.setId(first(item, "uid", "id"));
            product.setTitle(first(item, "name", "title"));
            product.setHandle(item.optString("handle", null));
            String price = first(item, "price", "price_min");
            if (price != null) {
                // Price text that is not a number makes parseDouble throw out of this method.
                product.setPrice(Double.parseDouble(price));
            }
            String compareAt = first(item, "msrp", "compare_at_price_min");
            if (compareAt != null && !compareAt.isEmpty()) {
                product.setCompareAtPrice(Double.parseDouble(compareAt));
            }
            JSONArray images = item.optJSONArray("images_info");
            // The src of the first images_info entry wins; with no entries, imageUrl or
            // thumbnailImageUrl is used.
            product.setImageUrl(images != null && images.length() > 0
                    ? images.optJSONObject(0).optString("src", null) : first(item, "imageUrl", "thumbnailImageUrl"));
            products.add(product);
        }
        return products;
    }

    /** The answer names a next page (SearchSpring's pagination.nextPage above 0). */
    public static boolean hasNextPage(JSONObject response) {
        JSONObject pagination = response.optJSONObject("pagination");
        return pagination != null && pagination.optInt("nextPage", 0) > 0;
    }

    /** Paging from the page count: another page follows while pageNumber is below it. */
    public static PagingResult parsePaging(JSONObject response, int pageNumber) {
        int pages;
        JSONObject pagination = response.optJSONObject("pagination");
        if (pagination != null) {
            pages = pagination.optInt("totalPages", 0);
        } else {
            // Without pagination, pages is total_product divided by limit and rounded up, with
            // limit defaulting to 20 and kept at least 1. For example, 45 products at 20 per page
            // give (45+19)/20 = 3 pages, so page 2 has more and page 3 does not.
            int perPage = Math.max(1, response.optInt("limit", 20));
            pages = (response.optInt("total_product", 0) + perPage - 1) / perPage;
        }
        return new PagingResult(pageNumber < pages);
    }

    private static String first(JSONObject item, String name, String otherName) {
        // The first name is used whenever it is present, even when it holds JSON null, which
        // yields null rather than the other name's value.
        Object value = item.has(name) ? item.opt(name) : item.opt(otherName);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }
}
