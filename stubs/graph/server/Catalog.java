// Stand-in for the storefront GraphQL server: turns catalog.json into the data objects the
// executor serves (products with variants, prices, images, stock; collections; blogs; pages).
package graph.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static graph.server.StorefrontServer.obj;

/**
 * Rewrites the decoded catalog map in place into the objects the server answers with. Products,
 * variants, media, collections, blogs, articles and pages get a __typename and a gid built from
 * their position in the file, unless the data carries its own id, and are registered in s.nodes by
 * id. Gift cards, discount codes, shipping rates, countries and customers fill the server's own
 * tables. Stock lives only in these maps, and setStock keeps a product's totals in step with its
 * variants.
 */
@SuppressWarnings("unchecked")
final class Catalog {
    private Catalog() {}

    static void load(StorefrontServer s, Map<String, Object> c) {
        String base = "https://" + s.domain;
        int n = 0;
        for (Object o : (List<Object>) c.get("products")) {
            Map<String, Object> p = (Map<String, Object>) o;
            n++;
            p.put("__typename", "Product");
            p.putIfAbsent("id", "gid://shopify/Product/" + n);
            p.putIfAbsent("tags", new ArrayList<>());
            p.putIfAbsent("descriptionHtml", "<p>" + p.get("description") + "</p>");
            // onlineStoreUrl is always built from the handle here. The real storefront API answers
            // null for a resource that is not published to the online store channel.
            p.put("onlineStoreUrl", base + "/products/" + p.get("handle"));
            p.putIfAbsent("requiresSellingPlan", false);
            p.putIfAbsent("isGiftCard", false);
            List<Map<String, Object>> images = new ArrayList<>();
            int imageNo = 0;
            for (Object io : (List<Object>) p.getOrDefault("images", new ArrayList<>())) {
                Map<String, Object> img = (Map<String, Object>) io;
                imageNo++;
                img.put("__typename", "Image");
                img.putIfAbsent("id", "gid://shopify/ProductImage/" + n + "0" + imageNo);
                img.putIfAbsent("altText", p.get("title"));
                img.putIfAbsent("width", 800);
                img.putIfAbsent("height", 800);
                images.add(img);
            }
            p.put("images", images);
            p.put("featuredImage", images.isEmpty() ? null : images.get(0));
            List<Map<String, Object>> media = new ArrayList<>();
            for (Map<String, Object> img : images) {
                String id = ((String) img.get("id")).replace("ProductImage", "MediaImage");
                Map<String, Object> m = obj("MediaImage", "id", id, "mediaContentType", "IMAGE", "alt", img.get("altText"),
                        "image", img, "previewImage", img);
                media.add(m);
                s.nodes.put(id, m);
            }
            // The data's own media (videos, external videos, 3D models) follow the images.
            for (Object mo : (List<Object>) p.getOrDefault("media", new ArrayList<>())) {
                Map<String, Object> m = (Map<String, Object>) mo;
                String kind = (String) m.get("mediaContentType");
                m.put("__typename", kind.equals("VIDEO") ? "Video" : kind.equals("EXTERNAL_VIDEO") ? "ExternalVideo" : "Model3d");
                m.putIfAbsent("id", "gid://shopify/" + m.get("__typename") + "/" + n + "0" + (media.size() + 1));
                m.putIfAbsent("alt", p.get("title"));
                media.add(m);
                s.nodes.put((String) m.get("id"), m);
            }
            p.put("media", media);
            List<Map<String, Object>> options = new ArrayList<>();
            int optionNo = 0;
            for (Object oo : (List<Object>) p.getOrDefault("options", new ArrayList<>())) {
                Map<String, Object> opt = (Map<String, Object>) oo;
                opt.put("__typename", "ProductOption");
                opt.putIfAbsent("id", "gid://shopify/ProductOption/" + n + "0" + (++optionNo));
                options.add(opt);
            }
            if (options.isEmpty()) {
                List<Object> values = new ArrayList<>();
                values.add("Default Title");
                options.add(obj("ProductOption", "id", "gid://shopify/ProductOption/" + n + "01", "name", "Title", "values", values));
            }
            p.put("options", options);
            List<Map<String, Object>> variants = new ArrayList<>();
            int variantNo = 0;
            BigDecimal min = null, max = null, cmin = null, cmax = null;
            int inventory = 0;
            boolean available = false;
            for (Object vo : (List<Object>) p.get("variants")) {
                Map<String, Object> v = (Map<String, Object>) vo;
                variantNo++;
                v.put("__typename", "ProductVariant");
                v.putIfAbsent("id", "gid://shopify/ProductVariant/" + n + "0" + variantNo);
                v.putIfAbsent("title", "Default Title");
                v.putIfAbsent("sku", p.get("handle") + "-" + variantNo);
                v.putIfAbsent("barcode", null);
                int qty = ((Number) v.getOrDefault("quantityAvailable", 0)).intValue();
                v.put("quantityAvailable", qty);
                // Availability follows stock alone here, and currentlyNotInStock is always false.
                // On the real storefront API, a variant whose inventory is untracked or allowed to
                // oversell stays availableForSale at zero stock and then reports
                // currentlyNotInStock true.
                v.put("availableForSale", qty > 0);
                v.put("currentlyNotInStock", false);
                v.putIfAbsent("requiresShipping", true);
                v.putIfAbsent("taxable", true);
                v.putIfAbsent("weight", 0.5);
                v.putIfAbsent("weightUnit", "KILOGRAMS");
                BigDecimal price = new BigDecimal(String.valueOf(v.get("price")));
                v.put("price", s.money(price));
                v.put("priceV2", v.get("price"));
                Object compare = v.get("compareAtPrice");
                v.put("compareAtPrice", compare == null ? null : s.money(new BigDecimal(String.valueOf(compare))));
                v.put("compareAtPriceV2", v.get("compareAtPrice"));
                List<Map<String, Object>> selected = new ArrayList<>();
                for (Object so : (List<Object>) v.getOrDefault("selectedOptions", new ArrayList<>())) {
                    Map<String, Object> sel = (Map<String, Object>) so;
                    sel.put("__typename", "SelectedOption");
                    selected.add(sel);
                }
                if (selected.isEmpty()) selected.add(obj("SelectedOption", "name", "Title", "value", "Default Title"));
                v.put("selectedOptions", selected);
                Object imageIndex = v.get("image");
                v.put("image", imageIndex instanceof Number && ((Number) imageIndex).intValue() < images.size()
                        ? images.get(((Number) imageIndex).intValue()) : p.get("featuredImage"));
                v.put("product", p);
                v.putIfAbsent("metafields", new ArrayList<>());
                variants.add(v);
                s.nodes.put((String) v.get("id"), v);
                min = min == null || price.compareTo(min) < 0 ? price : min;
                max = max == null || price.compareTo(max) > 0 ? price : max;
                BigDecimal cp = compare == null ? price : new BigDecimal(String.valueOf(compare));
                cmin = cmin == null || cp.compareTo(cmin) < 0 ? cp : cmin;
                cmax = cmax == null || cp.compareTo(cmax) > 0 ? cp : cmax;
                inventory += qty;
                available |= qty > 0;
            }
            p.put("variants", variants);
            p.put("priceRange", obj("ProductPriceRange", "minVariantPrice", s.money(min), "maxVariantPrice", s.money(max)));
            p.put("compareAtPriceRange", obj("ProductPriceRange", "minVariantPrice", s.money(cmin), "maxVariantPrice", s.money(cmax)));
            p.put("totalInventory", inventory);
            p.put("availableForSale", available);
            List<Map<String, Object>> metafields = new ArrayList<>();
            for (Object mo : (List<Object>) p.getOrDefault("metafields", new ArrayList<>())) {
                Map<String, Object> mf = (Map<String, Object>) mo;
                mf.put("__typename", "Metafield");
                mf.putIfAbsent("id", s.newId("Metafield"));
                mf.putIfAbsent("type", "single_line_text_field");
                mf.putIfAbsent("description", null);
                metafields.add(mf);
            }
            p.put("metafields", metafields);
            s.products.add(p);
            s.nodes.put((String) p.get("id"), p);
        }
        n = 0;
        for (Object o : (List<Object>) c.get("collections")) {
            Map<String, Object> col = (Map<String, Object>) o;
            n++;
            col.put("__typename", "Collection");
            col.putIfAbsent("id", "gid://shopify/Collection/" + n);
            col.putIfAbsent("descriptionHtml", "<p>" + col.get("description") + "</p>");
            col.putIfAbsent("updatedAt", "2024-03-01T10:00:00Z");
            col.put("onlineStoreUrl", base + "/collections/" + col.get("handle"));
            if (col.get("image") != null) {
                Map<String, Object> img = (Map<String, Object>) col.get("image");
                img.put("__typename", "Image");
                img.putIfAbsent("id", "gid://shopify/CollectionImage/" + n);
                img.putIfAbsent("altText", col.get("title"));
            }
            List<Map<String, Object>> members = new ArrayList<>();
            for (Object h : (List<Object>) col.get("products")) {
                Map<String, Object> p = s.byHandle(s.products, h);
                if (p != null) members.add(p);
            }
            col.put("products", members);
            col.putIfAbsent("metafields", new ArrayList<>());
            s.collections.add(col);
            s.nodes.put((String) col.get("id"), col);
        }
        n = 0;
        int articleNo = 0;
        for (Object o : (List<Object>) c.get("blogs")) {
            Map<String, Object> blog = (Map<String, Object>) o;
            n++;
            blog.put("__typename", "Blog");
            blog.putIfAbsent("id", "gid://shopify/Blog/" + n);
            blog.put("onlineStoreUrl", base + "/blogs/" + blog.get("handle"));
            List<Map<String, Object>> articles = new ArrayList<>();
            for (Object ao : (List<Object>) blog.get("articles")) {
                Map<String, Object> a = (Map<String, Object>) ao;
                articleNo++;
                a.put("__typename", "Article");
                a.putIfAbsent("id", "gid://shopify/Article/" + articleNo);
                a.putIfAbsent("contentHtml", "<p>" + a.get("content") + "</p>");
                a.putIfAbsent("excerpt", a.get("content"));
                a.putIfAbsent("excerptHtml", "<p>" + a.get("excerpt") + "</p>");
                a.putIfAbsent("tags", new ArrayList<>());
                Map<String, Object> author = obj("ArticleAuthor", "name", a.getOrDefault("author", "Staff"),
                        "firstName", a.getOrDefault("author", "Staff"), "lastName", "", "bio", null, "email", "staff@" + s.domain);
                a.put("author", author);
                a.put("authorV2", author);
                if (a.get("image") != null) {
                    Map<String, Object> img = (Map<String, Object>) a.get("image");
                    img.put("__typename", "Image");
                    img.putIfAbsent("id", "gid://shopify/ArticleImage/" + articleNo);
                    img.putIfAbsent("altText", a.get("title"));
                }
                a.put("blog", blog);
                a.put("onlineStoreUrl", base + "/blogs/" + blog.get("handle") + "/" + a.get("handle"));
                articles.add(a);
                s.nodes.put((String) a.get("id"), a);
            }
            blog.put("articles", articles);
            s.blogs.add(blog);
            s.nodes.put((String) blog.get("id"), blog);
        }
        n = 0;
        for (Object o : (List<Object>) c.get("pages")) {
            Map<String, Object> page = (Map<String, Object>) o;
            n++;
            page.put("__typename", "Page");
            page.putIfAbsent("id", "gid://shopify/Page/" + n);
            page.putIfAbsent("bodySummary", page.get("body"));
            page.putIfAbsent("createdAt", "2024-01-15T09:00:00Z");
            page.putIfAbsent("updatedAt", page.get("createdAt"));
            page.put("onlineStoreUrl", base + "/pages/" + page.get("handle"));
            s.pages.add(page);
            s.nodes.put((String) page.get("id"), page);
        }
        for (Object o : (List<Object>) c.get("giftCards")) {
            Map<String, Object> g = (Map<String, Object>) o;
            s.giftCards.put(((String) g.get("code")).toUpperCase(), new BigDecimal(String.valueOf(g.get("balance"))));
        }
        for (Object o : (List<Object>) c.get("discountCodes")) {
            Map<String, Object> d = (Map<String, Object>) o;
            s.discountCodes.put(((String) d.get("code")).toUpperCase(), d);
        }
        for (Object o : (List<Object>) c.get("shippingRates")) {
            Map<String, Object> r = (Map<String, Object>) o;
            s.shippingRates.add(obj("ShippingRate", "handle", r.get("handle"), "title", r.get("title"),
                    "price", s.money(new BigDecimal(String.valueOf(r.get("price"))))));
        }
        for (Object o : (List<Object>) c.get("countries")) s.countries.add((Map<String, Object>) o);
        for (Object o : (List<Object>) c.get("customers")) Mutations.createCustomer(s, (Map<String, Object>) o);
    }

    /** New stock of a variant, and its product's availability and inventory with it. */
    static void setStock(StorefrontServer s, Map<String, Object> variant, int quantity) {
        variant.put("quantityAvailable", quantity);
        variant.put("availableForSale", quantity > 0);
        Map<String, Object> p = (Map<String, Object>) variant.get("product");
        int total = 0;
        boolean available = false;
        for (Map<String, Object> v : (List<Map<String, Object>>) p.get("variants")) {
            int q = ((Number) v.get("quantityAvailable")).intValue();
            total += q;
            available |= q > 0;
        }
        p.put("totalInventory", total);
        p.put("availableForSale", available);
    }
}
