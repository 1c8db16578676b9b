/*
 * Adds past orders for a customer to StorefrontServer. Each order is a map built with
 * StorefrontServer.obj, stored in the server's nodes under a new Order id and appended to the
 * orders list of the customer found by email. The customer must already exist, since the lookup
 * result is used without a check. The short overload looks the email up as given, while the long
 * one lowercases it first.
 */
package graph.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test set-up: an order the customer placed earlier, kept by the storefront stand-in. */
public final class PlacedOrder {
    private PlacedOrder() {
    }

    @SuppressWarnings("unchecked")
    public static void add(String email, String name, String lineTitle, int quantity) {
        StorefrontServer s = StorefrontServer.get();
        List<Object> lines = new ArrayList<>();
        // A single line with no variant and no price.
        lines.add(StorefrontServer.obj("OrderLineItem", "title", lineTitle, "quantity", quantity, "variant", null));
        Map<String, Object> order = StorefrontServer.obj("Order", "id", s.newId("Order"), "name", name, "orderNumber", 1001,
                "processedAt", "2026-01-02T10:00:00Z", "lineItems", lines);
        s.nodes.put((String) order.get("id"), order);
        ((List<Object>) s.customersByEmail.get(email).get("orders")).add(order);
    }

    /** An order of quantity x a catalogue variant and of a product no longer sold, its shipment tracked at trackingUrl (none when null). */
    @SuppressWarnings("unchecked")
    public static void add(String email, String name, String variantId, int quantity, String trackingUrl) {
        StorefrontServer s = StorefrontServer.get();
        Map<String, Object> variant = s.nodes.get(variantId);
        // The order total is the variant's price times quantity, for example 25.00 x 2 = 50.00;
        // the retired line's 10 is not added to it.
        Map<String, Object> total = s.money(StorefrontServer.amount(variant.get("price")).multiply(BigDecimal.valueOf(quantity)));
        List<Object> lines = new ArrayList<>();
        lines.add(StorefrontServer.obj("OrderLineItem", "title", ((Map<String, Object>) variant.get("product")).get("title"),
                "quantity", quantity, "variant", variant, "originalTotalPrice", total));
        // and a line whose product is no longer sold (its variant is gone)
        lines.add(StorefrontServer.obj("OrderLineItem", "title", "Retired Scarf", "quantity", 1, "variant", null,
                "originalTotalPrice", s.money(BigDecimal.TEN)));
        List<Object> shipments = new ArrayList<>();
        // With no tracking URL the order has no fulfilments and is UNFULFILLED; with one, it gets
        // one fulfilment carrying TRACK1 and the URL, and is FULFILLED.
        if (trackingUrl != null) {
            List<Object> tracking = new ArrayList<>();
            tracking.add(StorefrontServer.obj("FulfillmentTrackingInfo", "number", "TRACK1", "url", trackingUrl));
            shipments.add(StorefrontServer.obj("Fulfillment", "trackingInfo", tracking));
        }
        Map<String, Object> order = StorefrontServer.obj("Order", "id", s.newId("Order"), "name", name, "orderNumber", 1002,
                "processedAt", "2026-01-03T10:00:00Z", "fulfillmentStatus", trackingUrl == null ? "UNFULFILLED" : "FULFILLED",
                "totalPrice", total, "lineItems", lines, "successfulFulfillments", shipments);
        s.nodes.put((String) order.get("id"), order);
        ((List<Object>) s.customersByEmail.get(email.toLowerCase()).get("orders")).add(order);
    }
}
