package ecommerceapi;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Client of the shop dashboard's ecommerce analytics. The dashboard's collector cannot be reached
 * here, so each event is kept in order in events, where tests can read it.
 */
public class EcommerceTracker {
    /** One event as handed to the dashboard: its name, its parameters and whether it is a push event. */
    public static final class Event {
        public final String name;
        public final HashMap params;
        public final boolean push;

        Event(String name, HashMap params, boolean push) {
            this.name = name;
            this.params = params;
            this.push = push;
        }
    }

    /**
     * Static, so all trackers share one list. CopyOnWriteArrayList allows adding and reading from
     * different threads without locking. Nothing here clears it.
     */
    public static final List<Event> events = new CopyOnWriteArrayList<>();

    public final Client client = new Client();
    /** The signed-in user the events are from, once identified. */
    public volatile String userId;

    /**
     * Passes straight to trackAddToCart; variant is the variant id.
     */
    public void addItem(String productId, String variant, int quantity, double price, Double discountedPrice,
                        String currency, String origin, String basketId, String supplierId) {
        trackAddToCart(productId, variant, quantity, price, discountedPrice, currency, origin, basketId, supplierId);
    }

    /** A variant added to the basket, from the given screen (origin). */
    public void trackAddToCart(String productId, String variantId, int quantity, double price, Double discountedPrice,
                               String currency, String origin, String basketId, String supplierId) {
        // discountedPrice may be null; HashMap stores the null as the value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity", "products");
        params.put("id", productId);
        params.put("variant", variantId);
        params.put("quantity", quantity);
        params.put("price", price);
        params.put("discountedPrice", discountedPrice);
        params.put("currency", currency);
        params.put("origin", origin);
        params.put("basketId", basketId);
        params.put("supplierId", supplierId);
        // Recorded as a non-push "addToCart" event.
        client.trackEvent("addToCart", params);
    }

    /** Sends events to the dashboard. */
    public static final class Client {
        /**
         * logEvent, sendEvent, trackPage, trackEvent and track all record alike. Params are
         * copied, so later changes to the caller's map do not alter a recorded event. A null map
         * throws.
         */
        public void logEvent(String name, HashMap params) {
            events.add(new Event(name, new HashMap(params), false));
        }

        public void sendEvent(String name, HashMap params) {
            events.add(new Event(name, new HashMap(params), false));
        }

        /** Parameters of a page sent without its own. */
        public final HashMap defaultParams = new HashMap();

        public void trackPage(String name, HashMap params) {
            events.add(new Event(name, new HashMap(params), false));
        }

        public void trackEvent(String name, HashMap params) {
            events.add(new Event(name, new HashMap(params), false));
        }

        public void track(String name, HashMap params) {
            events.add(new Event(name, new HashMap(params), false));
        }

        public void sendPushEvent(String name, HashMap params) {
            // The only method that records an event with push set.
            events.add(new Event(name, new HashMap(params), true));
        }
    }
}
