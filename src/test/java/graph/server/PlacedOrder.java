package graph.server;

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
        lines.add(StorefrontServer.obj("OrderLineItem", "title", lineTitle, "quantity", quantity, "variant", null));
        Map<String, Object> order = StorefrontServer.obj("Order", "id", s.newId("Order"), "name", name, "orderNumber", 1001,
                "processedAt", "2026-01-02T10:00:00Z", "lineItems", lines);
        s.nodes.put((String) order.get("id"), order);
        ((List<Object>) s.customersByEmail.get(email).get("orders")).add(0, order);
    }
}
