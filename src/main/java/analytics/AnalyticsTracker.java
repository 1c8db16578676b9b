/*
 * Sends each storefront user action to several analytics back ends: the dashboard event of
 * AnalyticsManager, Firebase, Facebook, AppsFlyer, Adjust, Branch, Klaviyo and the
 * EcommerceTracking sender, each behind its own condition. Methods that build a dashboard event
 * fill all four fields (action, category, label, value) of the one AnalyticsEvent object owned by
 * AnalyticsManager, then pass it to dispatchEvent. A method that skipped a field would send
 * whatever the previous caller left there. Order and basket data come from the application
 * object's current checkout, and order ids are cut at the first '?' before most SDK sends. The
 * class is a lazily created singleton whose public fields alias the manager's event, Firebase
 * handle and Adjust token map as they were when the singleton was built.
 */
package analytics;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.model.klaviyo.FirebaseItem;

import ecommerce.EcommerceTracking;
import ecommerceapi.EcommerceTracker;
import facebook.FacebookLogger;
import graph.GraphNode;
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import klaviyo.AccountCreatedPayload;
import klaviyo.AddressPayload;
import klaviyo.CartEventBuilder;
import klaviyo.CustomerPayload;
import klaviyo.EventPayloads;
import klaviyo.OrderPlacedPayload;
import klaviyo.OrderTrackingPayload;
import klaviyo.PageViewedPayload;
import klaviyo.ProductSearchPayload;
import klaviyo.PushOpenedPayload;
import klaviyo.QuickActionPayload;
import models.AnalyticsEvent;
import models.CartItem;
import model.FeatureFlags;
import models.MenuItem;
import model.PageInfo;
import model.Product;
import tracking.FirebaseBaseTracker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no tracking state of its own besides the aliases and trackingParams near the end; every
 * send goes through AnalyticsManager's singleton or a static SDK entry point.
 */
public class AnalyticsTracker {
    /**
     * Public and mutable, so code outside getInstance can replace or clear the shared instance; a
     * cleared value makes the next getInstance build a fresh one.
     */
    public static AnalyticsTracker instance;

    /**
     * Creates the tracker on first call and returns the same object afterwards. The instance field
     * initializers run at that moment, so AnalyticsManager must already be usable when this is
     * first called.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }

        return instance;
    }

    /**
     * Reports that an abandoned-cart push was opened. An empty or null id only skips the dashboard
     * event; the Klaviyo and a_2.c() blocks below still run.
     */
    public void trackAbandonedCartPushOpened(String id) {
        // TextUtils.isEmpty treats null and "" alike, so either value suppresses the dashboard
        // event.
        if (!TextUtils.isEmpty(id)) {
            AnalyticsManager tracker = AnalyticsManager.getInstance();
            AnalyticsEvent event = tracker.event;
            event.action = AnalyticsEvent.EventType.ABANDON_CART_OPENED.toString();
            event.category = AnalyticsEvent.EventCategory.NOTIFICATION.toString();
            event.label = id;
            event.value = null;
            tracker.dispatchEvent(event);
        }

        //Klaviyo: Abandoned Push Notification Opened
        if (FeatureFlags.isKlaviyoEnabled()) {
            // Uses n0_2.b() as the event's payload instead of a payload built from the id, so the
            // id is not part of this Klaviyo event.
            com.facebook.login.k_2.b("Abandoned Push Notification Opened", com.google.android.exoplayer2.ui.n0_2.b(),
                "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
        }

        // The params map returned by p_2.b is extended with the push type, stored push id and,
        // when present, the basket id before being both logged and sent.
        if (androidx.concurrent.futures.a_2.c()) {
            HashMap params = androidx.constraintlayout.core.state.p_2.b(
                "source", "shopneyPush", "action", "opened"
            );
            params.put("type", "abandoned");
            // The push id comes from shared preferences under the key "abondonedId" (spelled as
            // stored); a missing key yields "" and that empty string is still put into the map.
            params.put("pushId", BelritoApplication.instance.sharedPreferences.
                getString("abondonedId", ""));

            // The basket id key is left out entirely rather than sent empty when the application
            // has no basket id.
            if (!TextUtils.isEmpty(BelritoApplication.instance.getBasketId())) {
                params.put("basketId", BelritoApplication.instance.getBasketId());
            }

            // The same map is first logged and then sent, so any change made to params here
            // reaches both calls.
            EcommerceTracking.logPushNotification(params);
            EcommerceTracking.getSender().sendPushEvent("shopneyPush", params);
        }
    }

    /**
     * Reports one add-to-cart action. A null cartItem sends nothing. When the cart item has a base
     * URL, Firebase, the three AnalyticsManager helpers, Facebook and Klaviyo are fed, and product
     * must then be non-null because its id goes into the Firebase item. The dashboard ADD_BASKET
     * event and AppsFlyer run whether or not a base URL is present.
     */
    public void trackAddToCart(Product product, CartItem cartItem, int quantity,
                               String screenName) {
        // Returning before any SDK call keeps every later getter on cartItem from running against
        // null.
        if (cartItem == null) {
            return;
        }

        String itemId = cartItem.getId();
        String productName = cartItem.getProductTitle();
        // Everything inside this block depends on a non-empty base URL, because the item name and
        // Facebook description are built from it.
        if (!TextUtils.isEmpty(cartItem.getBaseUrl())) {
            //Firebase: Add To Cart
            AnalyticsManager firebaseTracker = AnalyticsManager.getInstance();
            String productId = product.getId();
            // Joins base URL and item id without a separator: base "base" and id "42" give
            // "base42".
            String itemName = String.format("%s%s", cartItem.getBaseUrl(), itemId);
            Double price = cartItem.getPrice();
            // Firebase's value is the unit price, not price times quantity: price 12.5 with
            // quantity 3 sends value 12.5 and an item with quantity 3.
            if (FeatureFlags.isFirebaseEnabled()) {
                Bundle params = new Bundle();
                // A null price is replaced by 0.0 so both value and the item's price are always
                // numeric in the Firebase bundle.
                if (price == null) {
                    price = 0.0;
                }
                params.putString("currency", BelritoApplication.instance.getStoreConfig().currencyCode);
                params.putDouble("value", price);
                List<FirebaseItem> items = new ArrayList<>();
                FirebaseItem firebaseItem = new FirebaseItem();
                firebaseItem.itemId = productId;
                firebaseItem.quantity = quantity;
                firebaseItem.itemName = itemName;
                firebaseItem.itemPrice = price;
                items.add(firebaseItem);

                // Firebase expects the items as a Parcelable array, so each FirebaseItem becomes a
                // Bundle through createItemBundle, keeping the list order.
                Parcelable[] items1 = new Parcelable[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    items1[i] = firebaseTracker.createItemBundle(items.get(i).itemId,
                        items.get(i).itemName,
                        items.get(i).quantity, items.get(i).itemPrice);
                }

                params.putParcelableArray("items", items1);
                // Logs the Firebase event under the standard add_to_cart name with currency taken
                // from the store config, not from the cart item.
                firebaseTracker.firebase.a.zza("add_to_cart", params);
            }

            // These three manager helpers receive the same cart item, quantity and screen name and
            // run regardless of the Firebase flag.
            AnalyticsManager.getInstance().
                trackAddToCartMatomo(cartItem, quantity, screenName);

            AnalyticsManager.getInstance().
                trackAddToCartAdjust(cartItem, quantity, screenName);

            AnalyticsManager.getInstance().
                trackAddToCartBranch(cartItem, quantity, screenName);

            //FacebookSDK: Add To Cart
            AnalyticsManager facebookTracker = AnalyticsManager.getInstance();
            // Builds the same base-URL-plus-id string as the Firebase item name above and uses it
            // as the Facebook description.
            String description = String.format("%s%s", cartItem.getBaseUrl(), itemId);
            String currency = cartItem.getCurrencyCode();
            Double facebookPrice = cartItem.getPrice();
            // Facebook is skipped when the app id or client token is empty or when the name or currency is null,
            // instead of sending partial data.
            if (FeatureFlags.isFacebookLoggingEnabled()
                && description != null && productName != null && currency != null) {
                Bundle bundle = new Bundle();
                bundle.putString("fb_content_id", productName);
                bundle.putString("fb_currency", currency);
                bundle.putString("fb_description", description);
                // A null price is sent to Facebook as 0.0, so the logged value never fails on
                // unboxing.
                Double value = facebookPrice == null ? Double.valueOf(0.0) : facebookPrice;
                FacebookLogger logger = facebookTracker.facebook;
                double doubleValue = value;
                logger.delegate.logEvent("fb_mobile_add_to_cart", doubleValue, bundle);
            }

            //Klaviyo: Added To Cart
            String contentId = cartItem.getProductId();
            // The Klaviyo payload is built from the product and carries both the cart item's id
            // and its product id as separate fields.
            if (FeatureFlags.isKlaviyoEnabled()) {
                CartEventBuilder builder = new CartEventBuilder(product);
                builder.setItemId(itemId);
                builder.setContentId(contentId);
                com.facebook.login.k_2.b("Added To Cart", EventPayloads.toJson(builder),
                    "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
            }
        }

        // Dispatched after the SDK block for every non-null cart item, labelled with the cart
        // item's product id rather than its own id.
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        String label = cartItem.getProductId();
        // All four fields are overwritten because this object is shared with every other dashboard
        // call.
        AnalyticsEvent addToCartEvent = tracker.event;
        addToCartEvent.action = AnalyticsEvent.EventType.ADD_BASKET.toString();
        addToCartEvent.category = AnalyticsEvent.EventCategory.BASKET.toString();
        addToCartEvent.label = label;
        addToCartEvent.value = null;
        tracker.dispatchEvent(addToCartEvent);

        //AppsFlyer: Add To Cart
        Integer quantityValue = quantity;
        // Each AppsFlyer key is added only when its value is present, so a missing price or
        // currency drops that key instead of sending null.
        if (FeatureFlags.isAppsFlyerEnabled()) {
            HashMap<String, Object> eventValues = new HashMap<>();
            if (cartItem.getPrice() != null) {
                eventValues.put("af_price", cartItem.getPrice());
            }
            if (cartItem.getCurrencyCode() != null) {
                eventValues.put("af_currency", cartItem.getCurrencyCode());
            }
            // Uses the cart item's id for af_content and its product id for af_content_id; the two
            // ids differ in meaning and must not be swapped.
            if (!TextUtils.isEmpty(itemId)) {
                eventValues.put("af_content", itemId);
            }
            if (cartItem.getProductId() != null) {
                eventValues.put("af_content_id", cartItem.getProductId());
            }
            // This call reads product even when the base URL was empty, so product must be
            // non-null whenever AppsFlyer is enabled.
            if (product.getProductType() != null) {
                eventValues.put("af_content_type", product.getProductType());
            }
            if (quantityValue != null) {
                eventValues.put("af_quantity", quantityValue);
            }
            // Sends through the application context so the call does not hold on to any screen.
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(),
                "af_add_to_cart", eventValues);
        }
    }

    /**
     * Sends only the Klaviyo "Address Created" event, with the address serialised by
     * AddressPayload; nothing goes to the dashboard here.
     */
    public void trackAddressCreatedEvent(GraphNode.Address address) {
        if (FeatureFlags.isKlaviyoEnabled()) {
            com.facebook.login.k_2.b("Address Created",
                EventPayloads.toJson(new AddressPayload(address)),
                "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
        }
    }

    /**
     * Records a created address on the dashboard with the fixed label "ANDROID" and, when a
     * customer id is known, also as a customer event.
     */
    public void trackAddressCreated(@Nullable String customerId) {
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AnalyticsEvent event = tracker.event;
        AnalyticsEvent.EventType action = AnalyticsEvent.EventType.ADDRESS_CREATED;
        event.action = action.toString();
        event.category = AnalyticsEvent.EventCategory.CHECKOUT.toString();
        event.label = "ANDROID";
        event.value = null;
        tracker.dispatchEvent(event);

        // The customer event is skipped for null or empty ids, so guest checkouts only produce the
        // dashboard event.
        if (customerId != null && !TextUtils.isEmpty(customerId)) {
            AnalyticsManager.getInstance().
                trackCustomerEvent(customerId, action.toString());
        }
    }

    /**
     * Same flow as trackAddressCreated with the ADDRESS_EDITED action; a null or empty customer id
     * skips the customer event.
     */
    public void trackAddressEdited(String customerId) {
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AnalyticsEvent event = tracker.event;
        AnalyticsEvent.EventType action = AnalyticsEvent.EventType.ADDRESS_EDITED;
        event.action = action.toString();
        event.category = AnalyticsEvent.EventCategory.CHECKOUT.toString();
        event.label = "ANDROID";
        event.value = null;
        tracker.dispatchEvent(event);

        if (customerId != null && !TextUtils.isEmpty(customerId)) {
            AnalyticsManager.getInstance().
                trackCustomerEvent(customerId, action.toString());
        }
    }

    /**
     * Sends Firebase view_item_list for the products in the given order; nothing else is reported,
     * and products must be non-null because it is iterated directly.
     */
    public void trackItemListViewed(@Nullable String listName, List<Product> products) {
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        if (FeatureFlags.isFirebaseEnabled()) {
            Bundle params = new Bundle();
            List<FirebaseItem> items = new ArrayList<>();
            // One FirebaseItem per product, so a list of five products yields five item bundles in
            // the same order.
            for (Product product : products) {
                FirebaseItem firebaseItem = new FirebaseItem();
                firebaseItem.itemId = product.getId();
                firebaseItem.itemName = product.getTitle();
                // Only the first category is used; products with no categories leave itemCategory
                // unset.
                if (product.getCategories() != null && product.getCategories().size() > 0) {
                    firebaseItem.itemCategory = product.getCategories().get(0);
                }
                if (product.getPrice() != null) {
                    firebaseItem.itemPrice = product.getPrice();
                }
                items.add(firebaseItem);
            }

            // The category set above is not passed to createItemBundle, so it never reaches the
            // Firebase bundle.
            Parcelable[] items1 = new Parcelable[items.size()];
            for (int i = 0; i < items.size(); i++) {
                items1[i] = tracker.createItemBundle(items.get(i).itemId,
                    items.get(i).itemName,
                    items.get(i).quantity, items.get(i).itemPrice);
            }

            // An empty or null list name leaves the item_list_name key out instead of sending an
            // empty string.
            if (!TextUtils.isEmpty(listName)) {
                params.putString("item_list_name", listName);
            }
            params.putParcelableArray("items", items1);
            tracker.firebase.a.zza("view_item_list", params);
        }
    }

    /**
     * Reports a menu item view to the dashboard, then to the EcommerceTracking sender, Adjust and
     * Branch, each with the menu id, title and type.
     */
    public void trackMenuItemView(MenuItem menuItem) {
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        // The shared event's label becomes the menu title; value is reset to null so a previous
        // event's value is not reused.
        AnalyticsEvent event = tracker.event;
        String title = menuItem.getTitle();
        event.action = AnalyticsEvent.EventType.MENU_ITEM_VIEW.toString();
        event.category = AnalyticsEvent.EventCategory.MENU.toString();
        event.label = title;
        event.value = null;
        tracker.dispatchEvent(event);

        // The map returned by l_2.a gets id, title and type added before being sent as
        // menu_item_view.
        if (FeatureFlags.isDashboardEnabled()) {
            HashMap params = androidx.constraintlayout.core.state.l_2.a("entity", "menu");

            params.put("id", menuItem.getMenuId());
            params.put("title", menuItem.getTitle());
            params.put("type", menuItem.getType());

            EcommerceTracking.getSender().sendEvent("menu_item_view", params);
        }

        //Adjust: Menu Item View
        AnalyticsManager adjustTracker = AnalyticsManager.getInstance();
        // Requires the Adjust token map; without it the Adjust event is skipped even when Adjust
        // is enabled.
        if (FeatureFlags.isAdjustEnabled() && adjustTracker.eventMap != null) {
            // Looks up the token for menu_item_view in the map; the event is built from whatever
            // the lookup returns.
            AdjustEvent adjustEvent = new AdjustEvent(adjustTracker.eventMap.get("menu_item_view"));
            // Each value is added both as a callback and as a partner parameter, so both Adjust
            // destinations receive the same four keys.
            adjustEvent.addCallbackParameter("entity", "menu");
            adjustEvent.addPartnerParameter("entity", "menu");
            String id = menuItem.getMenuId();
            adjustEvent.addCallbackParameter("id", id);
            adjustEvent.addPartnerParameter("id", id);
            String menuTitle = menuItem.getTitle();
            adjustEvent.addCallbackParameter("title", menuTitle);
            adjustEvent.addPartnerParameter("title", menuTitle);
            String type = menuItem.getType();
            adjustEvent.addCallbackParameter("type", type);
            adjustEvent.addPartnerParameter("type", type);
            Adjust.trackEvent(adjustEvent);
        }

        //Branch: Menu Item View
        if (android.support.v4.media.d_2.d()) {
            // The Branch event is named menu_item_view and then gets id, title and type in the
            // same way as the other SDKs.
            na.d_2 branchEvent = android.support.v4.media.c.c("menu_item_view", "menu_item_view",
                "entity", "menu");
            branchEvent.a("id", menuItem.getMenuId());
            branchEvent.a("title", menuItem.getTitle());
            branchEvent.a("type", menuItem.getType());
            branchEvent.c(BelritoApplication.instance.getApplicationContext());
        }
    }

    /**
     * Reports a finished order to the order-success helper, Klaviyo and AppsFlyer when a checkout
     * basket exists, then to Firebase, Facebook and Adjust in every case. A null order falls back
     * to basket totals where a branch allows it.
     */
    public void trackOrderPlaced(GraphNode.Order order) {
        // The basket is read once here; the Firebase, Facebook and Adjust sections below read the
        // checkout again on their own.
        GraphNode.Basket basket = BelritoApplication.instance.checkout;
        // Without a checkout basket, the order-success call, Klaviyo and AppsFlyer are all
        // skipped, but the sections after this block still run.
        if (basket != null) {
            // Uses "" when the order or its id is missing; this id is passed on untrimmed, unlike
            // the AppsFlyer and Firebase ids below.
            String transactionId = order != null && order.getId() != null ? order.getId().value : "";
            AnalyticsManager.getInstance().trackOrderSuccess(transactionId);

            //Klaviyo: Order Placed
            if (FeatureFlags.isKlaviyoEnabled()) {
                // The Klaviyo request body is built from the basket, a fresh CustomerPayload and
                // the profile wrapper, and the address is inserted into it afterwards.
                JSONObject orderPlacedPayload = EventPayloads.toJson(new OrderPlacedPayload(basket));
                JSONObject customerPayload = EventPayloads.toJson(new CustomerPayload());
                JSONObject requestBody = EventPayloads.buildEvent("Order Placed", orderPlacedPayload,
                    EventPayloads.buildProfile(customerPayload));

                // The address goes under data.attributes.properties.address_properties of the
                // already built body, so the insert must happen before the send below.
                if (basket.getAddress() != null) {
                    // A JSONException here is swallowed, so a body without the expected path is
                    // still sent, just without address properties.
                    try {
                        ((JSONObject) requestBody.get("data")).
                            getJSONObject("attributes").
                            getJSONObject("properties").put("address_properties",
                                EventPayloads.toJson(new AddressPayload(basket.getAddress())));
                    } catch (JSONException ignored) {
                    }
                }

                // The body is sent as built, with or without the address inserted above.
                EventPayloads.send("https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID",
                    requestBody);
            }

            //AppsFlyer: Purchase
            if (com.facebook.login.l_2.b()) {
                // AppsFlyer values are collected into one map and logged once as af_purchase.
                HashMap<String, Object> eventValues = new HashMap<>();
                // af_order_id is only added when the order has an id; otherwise the purchase
                // carries only the receipt id.
                if (order != null && order.getId() != null) {
                    transactionId = order.getId().value;
                    // split takes a regex, so '?' must be escaped; "123?key=abc" becomes "123",
                    // and an id without '?' is kept as is.
                    if (transactionId != null && transactionId.contains("?")) {
                        transactionId = transactionId.split("\\?")[0];
                    }
                    eventValues.put("af_order_id", transactionId);
                }

                // The receipt id is the basket's id cut at the first '?', the same way as the
                // order id.
                String receiptId = basket.getId().value;
                if (receiptId != null && receiptId.contains("?")) {
                    receiptId = receiptId.split("\\?")[0];
                }
                // The titles gathered into contentList below are not put into eventValues.
                eventValues.put("af_receipt_id", receiptId);
                List<String> contentList = new ArrayList<>();
                Iterator iter = androidx.constraintlayout.core.state.q_2.a(basket);
                while (iter.hasNext()) {
                    GraphNode.CartItemModel item = (GraphNode.CartItemModel) iter.next();
                    contentList.add(item.getNode().getTitle());
                }

                // Product ids are deduplicated with contains, so two lines of one product add that
                // id once.
                List<String> productIds = new ArrayList<>();
                List<String> productTypes = new ArrayList<>();
                // The total quantity is summed over the identifiers from getFirebaseEvents: two
                // ids with stored quantities 2 and 3 give af_quantity 5.
                int quantity = 0;
                Iterator<String> productsIdentifiersIterator = FirebaseBaseTracker.getFirebaseEvents
                    (BelritoApplication.instance);

                while (productsIdentifiersIterator.hasNext()) {
                    String itemId = productsIdentifiersIterator.next();
                    // Each identifier must have an entry in getVariantQuantities, since the stored
                    // Integer is unboxed for the sum.
                    quantity = quantity + BelritoApplication.instance.getVariantQuantities().get(itemId);
                    // Identifiers with no product in ProductRepository still count toward the
                    // quantity but add no id or type.
                    Product product = ProductRepository.findProduct(itemId);
                    if (product != null) {
                        if (product.getProductType() != null &&
                            !productTypes.contains(product.getProductType())) {
                            productTypes.add(product.getProductType());
                        }

                        // Only the product ids reach AppsFlyer as af_content_list; the collected
                        // types are not sent.
                        if (!productIds.contains(product.getId())) {
                            productIds.add(product.getId());
                        }
                    }
                }

                eventValues.put("af_content_list", productIds);
                eventValues.put("af_quantity", quantity);


                // Revenue and currency come from the order total when its amount and currency are
                // both present, otherwise from the basket total. When neither is complete, both
                // keys are left out.
                if (order != null && order.getTotal() != null &&
                    order.getTotal().getAmount() != null &&
                    order.getTotal().getCurrency() != null) {
                    eventValues.put("af_revenue",
                        AppUtils.toDouble(order.getTotal().getAmount()));

                    eventValues.put("af_currency",
                        order.getTotal().getCurrency().toString());

                } else if (basket.getTotal() != null &&
                    basket.getTotal().getAmount() != null &&
                    basket.getTotal().getCurrency() != null) {
                    // Reached only when the order has no complete total, for example a null order.
                    eventValues.put("af_revenue",
                        AppUtils.toDouble(basket.getTotal().getAmount()));

                    eventValues.put("af_currency",
                        basket.getTotal().getCurrency().toString());
                }

                // use AppsFlyer library to track purchase.
                AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(),
                    "af_purchase", eventValues);
            }
        }

        //Firebase: Purchase
        AnalyticsManager firebaseTracker = AnalyticsManager.getInstance();
        // The Firebase purchase differs by order presence: with an order it sends shipping and the
        // trimmed order id, without one it uses basket totals and an empty transaction id.
        if (FeatureFlags.isFirebaseEnabled()) {
            // This branch requires the order's total, tax, shipping and id to be non-null, since
            // each is read without a check.
            if (order != null) {
                double total = AppUtils.toDouble(order.getTotal().getAmount());
                double tax = AppUtils.toDouble(order.getTax().getAmount());
                double shipping = AppUtils.toDouble(order.getShipping().getAmount());
                Bundle params = new Bundle();
                List<FirebaseItem> items = new ArrayList<>();
                GraphNode.Basket currentBasket = BelritoApplication.instance.checkout;
                if (currentBasket != null) {
                    // Iterates the basket returned by q_2.a for the current checkout, one entry
                    // per line.
                    Iterator iter = androidx.constraintlayout.core.state.q_2.a(currentBasket);

                    while (iter.hasNext()) {
                        GraphNode.CartItemModel item = (GraphNode.CartItemModel) iter.next();
                        FirebaseItem firebaseItem = new FirebaseItem();
                        // A line missing its node, variant or product still adds an empty
                        // FirebaseItem, so the item count matches the number of lines.
                        if (item != null && item.getNode() != null && item.getNode().getVariant() != null &&
                            item.getNode().getVariant().getProduct() != null) {
                            firebaseItem.itemId = item.getNode().getVariant().getProduct().getId().value;
                            firebaseItem.itemName = item.getNode().getTitle();
                            firebaseItem.quantity = item.getNode().getQuantity();
                            if (item.getNode().getVariant() != null && item.getNode().getVariant().getPrice() != null) {
                                firebaseItem.itemPrice = AppUtils.toDouble(
                                    item.getNode().getVariant().getPrice().getAmount());
                            }
                        }

                        // Added outside the check above, so every line produces exactly one item
                        // bundle.
                        items.add(firebaseItem);
                    }
                }

                // Trimmed the same way as the AppsFlyer id, so both SDKs see the same transaction
                // id for one order.
                String transactionId = order.getId().value;
                if (transactionId != null && transactionId.contains("?")) {
                    transactionId = transactionId.split("\\?")[0];
                }
                params.putString("transaction_id", transactionId);
                params.putDouble("shipping", shipping);
                params.putDouble("tax", tax);
                params.putDouble("value", total);
                params.putString("currency",
                    order.getTotal().getCurrency().toString());

                Parcelable[] items1 = new Parcelable[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    items1[i] = firebaseTracker.createItemBundle(items.get(i).itemId,
                        items.get(i).itemName,
                        items.get(i).quantity, items.get(i).itemPrice);
                }

                params.putParcelableArray("items", items1);
                // "true".equals also handles a null setting: only the exact value "true" switches
                // the event name from purchase to mobile_purchase.
                if (!"true".equals(FeatureFlags.getIntegrationValue("ga", "stopPurchaseEvent"))) {
                    firebaseTracker.firebase.a.zza("purchase", params);
                } else {
                    firebaseTracker.firebase.a.zza("mobile_purchase", params);
                }

            } else {
                // Reached when order is null; the checkout and its total and tax must be non-null
                // here.
                GraphNode.Basket Basket = BelritoApplication.instance.checkout;
                // No shipping value exists in this branch, so the bundle has no shipping key.
                double total = AppUtils.toDouble(Basket.getTotal().getAmount());
                double tax = AppUtils.toDouble(Basket.getTax().getAmount());
                Bundle params = new Bundle();

                List<FirebaseItem> items = new ArrayList<>();

                Iterator iter = androidx.constraintlayout.core.state.q_2.a(BelritoApplication.instance.checkout);
                while (iter.hasNext()) {
                    GraphNode.CartItemModel item_ = (GraphNode.CartItemModel) iter.next();

                    // Same one-item-per-line rule as above, but the item id is the line node's id
                    // rather than the product id.
                    FirebaseItem firebaseItem = new FirebaseItem();
                    if (item_ != null && item_.getNode() != null) {

                        firebaseItem.itemId = item_.getNode().getId().value;

                        firebaseItem.itemName = item_.getNode().getTitle();
                        firebaseItem.quantity = item_.getNode().getQuantity();

                        if (item_.getNode().getVariant() != null && item_.getNode().getVariant().getPrice() != null)
                            firebaseItem.itemPrice = AppUtils.toDouble(item_.getNode().getVariant().getPrice().getAmount());
                    }

                    items.add(firebaseItem);
                }

                // An empty transaction id is sent because there is no order to take one from.
                params.putString("transaction_id", "");
                params.putDouble("tax", tax);
                params.putDouble("value", total);
                params.putString("currency",
                    Basket.getTotal().getCurrency().toString());

                Parcelable[] items1 = new Parcelable[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    items1[i] = firebaseTracker.createItemBundle(items.get(i).itemId,
                        items.get(i).itemName,
                        items.get(i).quantity, items.get(i).itemPrice);
                }
                params.putParcelableArray("items", items1);
                // Same flag choice as the order branch, so both branches use the same event name
                // for one setting.
                if (!"true".equals(FeatureFlags.getIntegrationValue("ga", "stopPurchaseEvent"))) {
                    firebaseTracker.firebase.a.zza("purchase", params);
                } else {
                    firebaseTracker.firebase.a.zza("mobile_purchase", params);
                }
            }

        }

        //FacebookSDK: Purchase
        AnalyticsManager facebookTracker = AnalyticsManager.getInstance();
        // Facebook gets a purchase either from the order or, without one, from a basket with at
        // least one line and a complete total.
        if (FeatureFlags.isFacebookLoggingEnabled()) {
            Bundle bundle = new Bundle();
            // The order branch reads the basket's line count without a null check, so a checkout
            // must exist whenever an order is passed.
            GraphNode.Basket Basket = BelritoApplication.instance.checkout;
            // Chosen whenever an order is passed; the basket fallback is only used for a null
            // order.
            if (order != null) {
                String transactionId = order.getId().value;
                if (transactionId != null && transactionId.contains("?")) {
                    transactionId = transactionId.split("\\?")[0];
                }
                // fb_num_items counts basket lines, not units: two lines of three units each give
                // 2.
                bundle.putInt("fb_num_items", Basket.getLineItems().getEdges().size());
                bundle.putString("fb_content_id", transactionId);
                bundle.putString("fb_content_type", "product");
                // Currency.getInstance needs an ISO 4217 code and throws IllegalArgumentException
                // otherwise, so the order currency must render as such a code.
                facebookTracker.facebook.logPurchase(BigDecimal.valueOf(AppUtils.toDouble(order.getTotal().getAmount())),
                    Currency.getInstance(order.getTotal().getCurrency().toString()),
                    bundle);
            } else if (Basket != null && Basket.getLineItems() != null && Basket.getLineItems().getEdges() != null &&
                Basket.getLineItems().getEdges().size() >= 1 && Basket.getTotal() != null
                && Basket.getTotal().getAmount() != null
                && Basket.getTotal().getCurrency() != null) {
                // Here the content id is the basket id as is, not cut at '?' as the order id is.
                bundle.putInt("fb_num_items", Basket.getLineItems().getEdges().size());
                bundle.putString("fb_content_id", Basket.getId().value);
                bundle.putString("fb_content_type", "product");
                facebookTracker.facebook.logPurchase(BigDecimal.valueOf(AppUtils.toDouble(Basket.getTotal().getAmount())),
                    Currency.getInstance(Basket.getTotal().getCurrency().toString()),
                    bundle);
            }
        }


        //Adjust: Order Created
        AnalyticsManager adjustTracker = AnalyticsManager.getInstance();
        // The Adjust order_created event uses the same order-or-basket choice as Firebase, sending
        // each value as both callback and partner parameter.
        if (FeatureFlags.isAdjustEnabled() && adjustTracker.eventMap != null) {
            // Built once from the token lookup; only one of the two branches below adds parameters
            // and tracks it.
            AdjustEvent event = new AdjustEvent(adjustTracker.eventMap.get("order_created"));
            if (order != null) {
                // The order's total, tax and shipping must all be present, since each amount is
                // converted without a null check.
                double total = AppUtils.toDouble(order.getTotal().getAmount());
                double tax = AppUtils.toDouble(order.getTax().getAmount());
                double shipping = AppUtils.toDouble(order.getShipping().getAmount());
                String transactionId = order.getId().value;
                if (transactionId != null && transactionId.contains("?")) {
                    transactionId = transactionId.split("\\?")[0];
                }
                event.addCallbackParameter("transaction_id", transactionId);
                event.addPartnerParameter("transaction_id", transactionId);
                // Doubles are sent as strings via String.valueOf: 19.9 gives "19.9" and 20 gives
                // "20.0".
                String shippingValue = String.valueOf(shipping);
                event.addCallbackParameter("shipping", shippingValue);
                event.addPartnerParameter("shipping", shippingValue);
                String taxValue = String.valueOf(tax);
                event.addCallbackParameter("tax", taxValue);
                event.addPartnerParameter("tax", taxValue);
                String totalValue = String.valueOf(total);
                event.addCallbackParameter("value", totalValue);
                event.addPartnerParameter("value", totalValue);
                String currency = order.getTotal().getCurrency().toString();
                event.addCallbackParameter("currency", currency);
                event.addPartnerParameter("currency", currency);
                Adjust.trackEvent(event);
            } else {
                // The basket fallback has no shipping parameter and an empty transaction id,
                // matching the Firebase fallback.
                GraphNode.Basket Basket = BelritoApplication.instance.checkout;
                double total = AppUtils.toDouble(Basket.getTotal().getAmount());
                double tax = AppUtils.toDouble(Basket.getTax().getAmount());
                event.addCallbackParameter("transaction_id", "");
                event.addPartnerParameter("transaction_id", "");
                String taxValue = String.valueOf(tax);
                event.addCallbackParameter("tax", taxValue);
                event.addPartnerParameter("tax", taxValue);
                String totalValue = String.valueOf(total);
                event.addCallbackParameter("value", totalValue);
                event.addPartnerParameter("value", totalValue);
                String currency = Basket.getTotal().getCurrency().toString();
                event.addCallbackParameter("currency", currency);
                event.addPartnerParameter("currency", currency);
                Adjust.trackEvent(event);
            }
        }
    }

    /**
     * Records an opened tracking page on the dashboard, then, for a non-null order, to Klaviyo and
     * the manager's order, Adjust and Branch helpers.
     */
    public void trackOrderTracking(GraphNode.Order order, String orderNum) {
        // The dashboard event is sent even for a null order, always labelled "ANDROID".
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AnalyticsEvent event = tracker.event;
        event.action = AnalyticsEvent.EventType.ORDER_SHIPMENT_TRACKED.toString();
        event.category = AnalyticsEvent.EventCategory.ORDER.toString();
        event.label = "ANDROID";
        event.value = null;
        tracker.dispatchEvent(event);

        // The Klaviyo payload also carries orderNum, which is used only here.
        if (order != null) {
            //Klaviyo: Order Tracked
            if (FeatureFlags.isKlaviyoEnabled()) {
                JSONObject orderTrackingPayload = EventPayloads.toJson(new OrderTrackingPayload(order, orderNum));
                com.facebook.login.k_2.b("Order Track Page Opened", orderTrackingPayload,
                    "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
            }

            // The three helpers below need an id, so orders without one only reach Klaviyo.
            if (order.getId() != null) {
                String transactionId = order.getId().value;
                if (transactionId != null && transactionId.contains("?")) {
                    transactionId = transactionId.split("\\?")[0];
                }
                // All three helpers receive the trimmed id and the fixed name order_tracking.
                AnalyticsManager.getInstance().
                    trackOrderEvent(transactionId, "order_tracking");

                AnalyticsManager.getInstance().
                    trackOrderViewedAdjust(transactionId, "order_tracking");

                AnalyticsManager.getInstance().
                    trackOrderViewedBranch(transactionId, "order_tracking");
            }
        }
    }

    /**
     * Reports a page view to the dashboard, three page helpers of the manager, a URL helper and
     * Klaviyo. A null page sends nothing.
     */
    public void trackPageView(PageInfo page) {
        // Everything, including Klaviyo, is inside this check, so a null page produces no event
        // anywhere.
        if (page != null) {
            // A page without a title skips only the dashboard event; the helpers below still
            // receive the empty or null title.
            if (!TextUtils.isEmpty(page.getTitle())) {
                AnalyticsManager tracker = AnalyticsManager.getInstance();
                String name = page.getTitle();
                AnalyticsEvent event = tracker.event;
                event.action = AnalyticsEvent.EventType.PAGE_VIEW.toString();
                event.category = AnalyticsEvent.EventCategory.PAGE.toString();
                event.label = name;
                event.value = null;
                tracker.dispatchEvent(event);
            }

            // The three helpers get the same category, title and URL and run in this fixed order.
            AnalyticsManager.getInstance().
                trackPageWithUrl(AnalyticsEvent.EventCategory.PAGE.toString(),
                    page.getTitle(), page.getUrl());

            AnalyticsManager.getInstance().
                trackAdjustPage(AnalyticsEvent.EventCategory.PAGE.toString(),
                    page.getTitle(), page.getUrl());

            AnalyticsManager.getInstance().
                logPageView(AnalyticsEvent.EventCategory.PAGE.toString(),
                    page.getTitle(), page.getUrl());

            // The URL helper is only called with a non-empty URL and receives its string form.
            if (!TextUtils.isEmpty(page.getUrl())) {
                AnalyticsManager.getInstance().trackPageUrl(AnalyticsManager.PageType.PAGE.toString(),
                    page.getUrl().toString());
            }

            //Klaviyo: Page Viewed
            if (FeatureFlags.isKlaviyoEnabled()) {
                JSONObject pageViewedPayload = EventPayloads.toJson(new PageViewedPayload(page));
                com.facebook.login.k_2.b("Page Viewed", pageViewedPayload,
                    "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
            }
        }
    }

    /**
     * Reports any opened push to the dashboard, the EcommerceTracking sender, Adjust, Branch and
     * Klaviyo. types decides whether id is sent as a product id, a collection id or not at all.
     */
    public void trackPushNotificationOpened(String id, String types) {
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AnalyticsEvent event = tracker.event;
        event.action = AnalyticsEvent.EventType.PUSH_NOTIFICATION_OPENED.toString();
        event.category = AnalyticsEvent.EventCategory.NOTIFICATION.toString();
        event.label = "ANDROID";
        event.value = null;
        tracker.dispatchEvent(event);

        // The push and group ids come from fields on the application object, unlike the welcome
        // and abandoned pushes, which read shared preferences.
        if (FeatureFlags.isDashboardEnabled()) {
            HashMap params = androidx.constraintlayout.core.state.p_2.b(
                "source", "shopneyPush", "action", "opened");

            params.put("type", "regular");
            params.put("pushId", BelritoApplication.instance.pushId);
            params.put("groupId", BelritoApplication.instance.pushGroupId);
            // Comparing with the literal first means a null types simply matches neither, so only
            // "PRODUCT" or "CATEGORY" add the id.
            if ("PRODUCT".equals(types)) {
                params.put("productId", id);
            }
            if ("CATEGORY".equals(types)) {
                params.put("collectionId", id);
            }

            EcommerceTracking.logPushNotification(params);
            EcommerceTracking.getSender().sendPushEvent("shopneyPush", params);
        }

        //Adjust: Push Notification Opened
        AnalyticsManager adjustTracker = AnalyticsManager.getInstance();
        // Adds the same keys as the dashboard map (source, action, type, push id, group id and
        // optional product or collection id), each twice for callback and partner.
        if (FeatureFlags.isAdjustEnabled() && adjustTracker.eventMap != null) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustTracker.eventMap.get("push_notification_opened"));
            adjustEvent.addCallbackParameter("source", "shopneyPush");
            adjustEvent.addPartnerParameter("source", "shopneyPush");
            adjustEvent.addCallbackParameter("action", "opened");
            adjustEvent.addPartnerParameter("action", "opened");
            adjustEvent.addCallbackParameter("type", "regular");
            adjustEvent.addPartnerParameter("type", "regular");
            String pushId = BelritoApplication.instance.pushId;
            adjustEvent.addCallbackParameter("pushId", pushId);
            adjustEvent.addPartnerParameter("pushId", pushId);
            String groupId = BelritoApplication.instance.pushGroupId;
            adjustEvent.addCallbackParameter("groupId", groupId);
            adjustEvent.addPartnerParameter("groupId", groupId);
            // Same PRODUCT and CATEGORY rule as the dashboard map, so all SDKs agree on which key
            // holds id.
            if ("PRODUCT".equals(types)) {
                adjustEvent.addCallbackParameter("productId", id);
                adjustEvent.addPartnerParameter("productId", id);
            }
            if ("CATEGORY".equals(types)) {
                adjustEvent.addCallbackParameter("collectionId", id);
                adjustEvent.addPartnerParameter("collectionId", id);
            }
            Adjust.trackEvent(adjustEvent);
        }

        //Branch: Push Notification Opened
        if (android.support.v4.media.d_2.d()) {
            // Branch receives the same fields except type, and the optional id follows the same
            // PRODUCT and CATEGORY rule.
            na.d_2 branchEvent = android.support.v4.media.c.c("push_notification_opened",
                "push_notification_opened", "source", "shopneyPush");
            branchEvent.a("action", "opened");
            branchEvent.a("pushId", BelritoApplication.instance.pushId);
            branchEvent.a("groupId", BelritoApplication.instance.pushGroupId);
            if ("PRODUCT".equals(types)) {
                branchEvent.a("productId", id);
            }
            if ("CATEGORY".equals(types)) {
                branchEvent.a("collectionId", id);
            }
            branchEvent.c(BelritoApplication.instance.getApplicationContext());
        }

        //Klaviyo: Push Notification Opened
        if (FeatureFlags.isKlaviyoEnabled()) {
            com.facebook.login.k_2.b("Push Notification Opened", EventPayloads.toJson(new PushOpenedPayload(id,
                    types)),
                "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
        }
    }

    /**
     * Dispatches PUSH_PERMISSION with the permission value as the event's numeric value; no other
     * SDK is called.
     */
    public void trackPushPermission(float permission) {
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AnalyticsEvent event = tracker.event;
        event.action = AnalyticsEvent.EventType.PUSH_PERMISSION.toString();
        event.category = AnalyticsEvent.EventCategory.APPLICATION.toString();
        event.label = "ANDROID";
        // This is the only dashboard event in this class whose value is not null.
        event.value = permission;
        tracker.dispatchEvent(event);
    }

    /**
     * Reports a quick action: a non-null position dispatches the dashboard event with the given
     * action, and Klaviyo is sent in every case.
     */
    public void trackQuickAction(@Nullable Integer position, String action, String actionType) {
        // A null position skips only the dashboard event; Klaviyo below still runs.
        if (position != null) {
            // Position 1 and any other position produce the same event.
            if (position.intValue() == 1) {
                AnalyticsManager tracker = AnalyticsManager.getInstance();
                AnalyticsEvent event = tracker.event;
                event.action = action;
                event.category = AnalyticsEvent.EventCategory.QUICK_ACTION.toString();
                event.label = "ANDROID";
                event.value = null;
                tracker.dispatchEvent(event);
            } else {
                AnalyticsManager tracker = AnalyticsManager.getInstance();
                AnalyticsEvent event = tracker.event;
                event.action = action;
                event.category = AnalyticsEvent.EventCategory.QUICK_ACTION.toString();
                event.label = "ANDROID";
                event.value = null;
                tracker.dispatchEvent(event);
            }
        }

        //Klaviyo: Quick Action Clicked
        if (FeatureFlags.isKlaviyoEnabled()) {
            // The Klaviyo payload holds both the action and its type.
            com.facebook.login.k_2.b("Quick Action Clicked",
                EventPayloads.toJson(new QuickActionPayload(action, actionType)),
                "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
        }
    }

    /**
     * Reports a product search to the dashboard, Klaviyo, the ecommerce client, Adjust, Branch,
     * AppsFlyer and Firebase, in that order.
     */
    public void trackProductSearch(String searchKeyword, int resultCount) {
        // An empty or null keyword returns at once, so none of the services see a blank search.
        if (TextUtils.isEmpty(searchKeyword)) {
            return;
        }

        AnalyticsManager tracker = AnalyticsManager.getInstance();
        // The label is set through setLabel here, while the other methods assign the field
        // directly.
        AnalyticsEvent event = tracker.event;
        // Action, category and value are all set, so nothing from the previous event carries over.
        event.action = AnalyticsEvent.EventType.SEARCH_EVENT.toString();
        event.category = AnalyticsEvent.EventCategory.PRODUCT.toString();
        event.setLabel(searchKeyword);
        event.value = null;
        tracker.dispatchEvent(event);

        //Klaviyo: Search
        if (FeatureFlags.isKlaviyoEnabled()) {
            com.facebook.login.k_2.b("Product Search",
                EventPayloads.toJson(new ProductSearchPayload(searchKeyword, resultCount)),
                "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
        }

        // The ecommerce client gets keyword, result count as an Integer and an empty path under
        // searchPage.
        if (androidx.concurrent.futures.a_2.c()) {
            EcommerceTracker ecommerceTracker = EcommerceTracking.getTracker();
            HashMap<String, Object> params = new HashMap<>();
            params.put("keyword", searchKeyword);
            params.put("resultCount", resultCount);
            params.put("path", "");
            ecommerceTracker.client.logEvent("searchPage", params);
        }

        //Adjust: Search
        AnalyticsManager adjustTracker = AnalyticsManager.getInstance();
        // Adjust gets the query and the result count as a string, for example 14 becomes "14".
        if (FeatureFlags.isAdjustEnabled() && adjustTracker.eventMap != null) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustTracker.eventMap.get("search_event"));
            adjustEvent.addCallbackParameter("search_query", searchKeyword);
            adjustEvent.addPartnerParameter("search_query", searchKeyword);
            String searchResult = String.valueOf(resultCount);
            adjustEvent.addCallbackParameter("search_result", searchResult);
            adjustEvent.addPartnerParameter("search_result", searchResult);
            Adjust.trackEvent(adjustEvent);
        }

        //Branch: Product Search
        if (android.support.v4.media.d_2.d()) {
            // The Branch event carries a content object whose metadata maps the keyword to the
            // result count string: "shoes" with 14 results gives "shoes" -> "14".
            BranchUniversalObject universalObject = new BranchUniversalObject();
            universalObject.p = universalObject.m = BranchUniversalObject.b_2.PUBLIC;
            ContentMetadata metadata = new ContentMetadata();
            String searchResult = String.valueOf(resultCount);
            metadata.C.put(searchKeyword, searchResult);
            universalObject.l = metadata;
            na.d_2 branchEvent = new na.d_2(na.a_2.SEARCH);
            branchEvent.b(io.branch.referral.r_2.SearchQuery.getKey(), searchKeyword);
            BranchUniversalObject[] universalObjects = {universalObject};
            Collections.addAll(branchEvent.f, universalObjects);
            branchEvent.e("Product Search");
            branchEvent.a("search", searchKeyword);
            branchEvent.c(BelritoApplication.instance.getApplicationContext());
        }

        //AppsFlyer: Search
        if (com.facebook.login.l_2.b()) {
            // The result count is sent to AppsFlyer under af_quantity in the map returned by
            // l_2.a.
            HashMap eventValue = androidx.constraintlayout.core.state.l_2.a("af_search_string", searchKeyword);
            eventValue.put("af_quantity", resultCount);

            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(),
                "af_search", eventValue);
        }

        //Firebase: Search
        AnalyticsManager firebaseTracker = AnalyticsManager.getInstance();
        // Firebase receives only the search term; the result count is not part of the search
        // event.
        if (FeatureFlags.isFirebaseEnabled()) {
            Bundle params = androidx.constraintlayout.core.state.m_2.a("search_term", searchKeyword);
            firebaseTracker.firebase.a.zza("search", params);
        }
    }

    /**
     * Sends Firebase select_item for one product with the list name it was selected from; product
     * must be non-null.
     */
    public void trackItemSelected(Product product, String name) {
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        if (FeatureFlags.isFirebaseEnabled()) {
            Bundle params = new Bundle();
            List<FirebaseItem> items = new ArrayList<>();
            FirebaseItem firebaseItem = new FirebaseItem();
            firebaseItem.itemId = product.getId();
            firebaseItem.itemName = product.getTitle();
            // The list is fetched twice; only the first category is used when any exist.
            io.realm.RealmList categories = product.getCategories();
            if (categories != null && product.getCategories().size() > 0) {
                firebaseItem.itemCategory = product.getCategories().get(0);
            }
            if (product.getPrice() != null) {
                firebaseItem.itemPrice = product.getPrice();
            }
            items.add(firebaseItem);

            // Like the list view, the item's category is not passed to createItemBundle.
            Parcelable[] items1 = new Parcelable[items.size()];
            for (int i = 0; i < items.size(); i++) {
                items1[i] = tracker.createItemBundle(items.get(i).itemId,
                    items.get(i).itemName,
                    items.get(i).quantity, items.get(i).itemPrice);
            }

            // An empty name leaves item_list_name out of the bundle.
            if (!TextUtils.isEmpty(name)) {
                params.putString("item_list_name", name);
            }
            params.putParcelableArray("items", items1);
            tracker.firebase.a.zza("select_item", params);
        }
    }

    /**
     * Records a showcase item view on the dashboard; a non-empty id also sends it to the
     * EcommerceTracking sender, Adjust and Branch.
     */
    public void trackShowcaseItemView(String label, String id) {
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AnalyticsEvent event = tracker.event;
        AnalyticsEvent.EventType action = AnalyticsEvent.EventType.SHOWCASE_ITEM_VIEW;
        event.action = action.toString();
        event.category = AnalyticsEvent.EventCategory.SHOWCASE.toString();
        event.label = label;
        event.value = null;
        tracker.dispatchEvent(event);

        // A null or empty id limits the call to the dashboard event.
        if (id != null && !TextUtils.isEmpty(id)) {
            String actionName = action.toString();
            // The sender's event name is the action's string, not a fixed name as in the Adjust
            // and Branch events.
            if (FeatureFlags.isDashboardEnabled()) {
                HashMap params = androidx.constraintlayout.core.state.p_2.b("entity", "showcase", "id", id);
                EcommerceTracking.getSender().sendEvent(actionName, params);
            }

            //Adjust: Showcase Item View
            AnalyticsManager adjustTracker = AnalyticsManager.getInstance();
            // Adjust needs the token map; the token is looked up under showcase_item_view.
            if (FeatureFlags.isAdjustEnabled() && adjustTracker.eventMap != null) {
                AdjustEvent adjustEvent = new AdjustEvent(adjustTracker.eventMap.get("showcase_item_view"));
                adjustEvent.addCallbackParameter("entity", "showcase");
                adjustEvent.addPartnerParameter("entity", "showcase");
                adjustEvent.addCallbackParameter("id", id);
                adjustEvent.addPartnerParameter("id", id);
                Adjust.trackEvent(adjustEvent);
            }

            //Branch: Showcase Item View
            if (FeatureFlags.isBranchEnabled()) {
                // This Branch block checks FeatureFlags.isBranchEnabled(), whereas the other
                // Branch blocks here check d_2.d().
                na.d_2 branchEvent = android.support.v4.media.c.c("showcase_item_view", "showcase_item_view",
                    "entity", "showcase");
                branchEvent.a("id", id);
                branchEvent.c(BelritoApplication.instance.getApplicationContext());
            }
        }
    }

    /**
     * Records a sign-up on the dashboard, Klaviyo, the manager's customer events, Firebase and
     * AppsFlyer; user and its id must be non-null.
     */
    public void trackSignUp(GraphNode.Customer user) {
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AnalyticsEvent event = tracker.event;
        AnalyticsEvent.EventType action = AnalyticsEvent.EventType.SIGNUP;
        event.action = action.toString();
        event.category = AnalyticsEvent.EventCategory.APPLICATION.toString();
        event.label = "ANDROID";
        event.value = null;
        tracker.dispatchEvent(event);
        // The email's return value is not used.
        user.getEmail();

        //Klaviyo: Account Created
        if (FeatureFlags.isKlaviyoEnabled()) {
            com.facebook.login.k_2.b("Account Created",
                EventPayloads.toJson(new AccountCreatedPayload()),
                "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
        }

        // The customer event uses the customer's id and the action's string.
        AnalyticsManager.getInstance().
            trackCustomerEvent(user.getId().value, action.toString());

        //Firebase: Sign Up
        AnalyticsManager firebaseTracker = AnalyticsManager.getInstance();
        // Firebase's sign_up is sent with an empty bundle, so no sign-up method is reported there.
        if (FeatureFlags.isFirebaseEnabled()) {
            Bundle params = new Bundle();
            firebaseTracker.firebase.a.zza("sign_up", params);
        }

        //AppsFlyer: Complete Registration
        if (com.facebook.login.l_2.b()) {
            // AppsFlyer receives "ANDROID" as the registration method.
            HashMap eventValue = androidx.constraintlayout.core.state.l_2.a("af_registration_method", "ANDROID");
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(),
                "af_complete_registration", eventValue);
        }
    }

    /**
     * Only forwards the title as a CATEGORY_VIEW custom page; a null title is passed on as is.
     */
    public void trackCategoryView(@Nullable String categoryTitle) {
        AnalyticsManager.getInstance().trackCustomPage(AnalyticsManager.PageType.CATEGORY_VIEW.toString(),
            categoryTitle);
    }

    /**
     * Only records a WEB_PAGE screen view; no page details are sent.
     */
    public void trackWebPageView() {
        AnalyticsManager.getInstance().trackScreenView(AnalyticsManager.PageType.WEB_PAGE.toString());
    }

    /**
     * Reports a welcome push opening to Klaviyo, the EcommerceTracking sender, Adjust and Branch;
     * no dashboard event is dispatched for it.
     */
    public void trackWelcomePushOpened() {
        //Klaviyo: Welcome Push Notification Opened
        if (FeatureFlags.isKlaviyoEnabled()) {
            // The payload comes from n0_2.b(), the same payload used by the abandoned-cart push.
            com.facebook.login.k_2.b("Welcome Push Notification Opened", com.google.android.exoplayer2.ui.n0_2.b(),
                "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_COMPANY_ID");
        }

        // Marks the map as a welcome push before logging and sending it.
        if (androidx.concurrent.futures.a_2.c()) {
            HashMap params = androidx.constraintlayout.core.state.p_2.b(
                "source", "shopneyPush", "action", "opened");

            params.put("type", "welcome");
            // The id is read from shared preferences; a missing key gives "" and the pushId key is
            // then left out.
            String pushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId",
                "");

            if (!TextUtils.isEmpty(pushId)) {
                params.put("pushId", pushId);
            }

            EcommerceTracking.logPushNotification(params);
            EcommerceTracking.getSender().sendPushEvent("shopneyPush", params);
        }

        //Adjust: Welcome Push Notification Opened
        AnalyticsManager adjustTracker = AnalyticsManager.getInstance();
        // Uses the push_notification_opened token like regular pushes; only the type value welcome
        // tells the two apart.
        if (FeatureFlags.isAdjustEnabled() && adjustTracker.eventMap != null) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustTracker.eventMap.get("push_notification_opened"));
            adjustEvent.addCallbackParameter("source", "shopneyPush");
            adjustEvent.addPartnerParameter("source", "shopneyPush");
            adjustEvent.addCallbackParameter("action", "opened");
            adjustEvent.addPartnerParameter("action", "opened");
            adjustEvent.addCallbackParameter("type", "welcome");
            adjustEvent.addPartnerParameter("type", "welcome");
            // Read again from preferences rather than reusing the value above, so each SDK sees
            // the stored value at its own moment.
            String pushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "");
            if (!TextUtils.isEmpty(pushId)) {
                adjustEvent.addCallbackParameter("pushId", pushId);
                adjustEvent.addPartnerParameter("pushId", pushId);
            }
            Adjust.trackEvent(adjustEvent);
        }

        //Branch: Welcome Push Notification Opened
        if (android.support.v4.media.d_2.d()) {
            // Branch gets action "delivered" for this event, unlike the "opened" sent to the other
            // services here.
            na.d_2 branchEvent = android.support.v4.media.c.c("push_notification_opened",
                "push_notification_opened", "action", "delivered");
            branchEvent.a("type", "welcome");
            String pushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "");
            if (!TextUtils.isEmpty(pushId)) {
                branchEvent.a("pushId", pushId);
            }
            branchEvent.c(BelritoApplication.instance.getApplicationContext());
        }
    }

    /** Reports a change of the app's language (old and new code) to the dashboard. */
    public void trackLanguageChanged(String oldCode, String newCode) {
        // Dispatches a LANGUAGE_CHANGED event on the application category.
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AnalyticsEvent event = tracker.event;
        event.action = "LANGUAGE_CHANGED";
        event.category = AnalyticsEvent.EventCategory.APPLICATION.toString();
        // The label joins both codes with '>': "en" to "de" gives "en>de".
        event.label = oldCode + ">" + newCode;
        event.value = null;
        tracker.dispatchEvent(event);
    }

    /** Reports an event of the app (its id as label) to the dashboard. */
    public void trackAppEvent(String appId, String action) {
        // The caller's action string is used directly, without the EventType enum.
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AnalyticsEvent event = tracker.event;
        event.action = action;
        event.category = AnalyticsEvent.EventCategory.APPLICATION.toString();
        event.label = appId;
        event.value = null;
        tracker.dispatchEvent(event);
    }

    // The shared event object and SDK handles of AnalyticsManager, under the names some callers use.
    public final AnalyticsEvent event = AnalyticsManager.getInstance().event;
    /**
     * Field initializers run in declaration order, so these aliases must stay after the fields
     * they copy. They hold the references AnalyticsManager had when this singleton was built and
     * do not follow later replacements there.
     */
    public final AnalyticsEvent currentEvent = event;
    /**
     * Captured once at construction; trackInitiatedCheckout logs through this handle, not through
     * the manager's current one.
     */
    public final com.google.firebase.analytics.FirebaseAnalytics firebase = AnalyticsManager.getInstance().firebase;
    /**
     * Same Firebase object as firebase, under a second name.
     */
    public final com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics = firebase;
    /** Adjust's event tokens by event name, when the shop set them up. */
    public final HashMap<String, String> adjustTokens = AnalyticsManager.getInstance().eventMap;

    /** Sends the event to the shop's analytics. */
    public void send(AnalyticsEvent event) {
        // Forwards the given event as is; callers must fill all its fields, since the object may
        // be the shared one.
        AnalyticsManager.getInstance().dispatchEvent(event);
    }

    public void trackUserAction(AnalyticsEvent event) {
        // Same as send.
        send(event);
    }

    /** Counts a share of the product, by the share type, in the shop's analytics. */
    public void trackShareProduct(String productId, String shareType) {
        // The share type is passed as the product event's action.
        AnalyticsManager.getInstance().trackProductEvent(productId, shareType);
    }

    /** Counts an action on the product (such as a share) in the shop's analytics. */
    public void trackProductAction(String productId) {
        // Always uses the fixed action "action".
        AnalyticsManager.getInstance().trackProductEvent(productId, "action");
    }

    /** Counts the checkout type chosen ("Web_Checkout" or "Native") as a step of the order funnel. */
    public void trackCheckoutType(String checkoutType) {
        // The checkout type string is passed unchanged to the order funnel helper.
        AnalyticsManager.getInstance().trackOrderFunnel(checkoutType);
    }

    /** An item's bundle for the item lists of Firebase and Adjust events. */
    public Bundle createItemBundle(String itemId, String itemName, int quantity, Double price) {
        // Delegates to the manager, so bundles built here and by the track methods have the same
        // keys.
        return AnalyticsManager.getInstance().createItemBundle(itemId, itemName, quantity, price);
    }

    // The login task's names for the shared event, the Adjust tokens and the visit variables.
    public final AnalyticsEvent sessionEvent = event;
    /**
     * Same map as adjustTokens, so both are null when the manager had no token map at
     * construction.
     */
    public final HashMap<String, String> adjustEventTokens = adjustTokens;
    /** Visit variables for the next events sent with trackEvent (null keeps the manager's own). */
    public yf.c trackingParams;

    /** Adds the app's custom dimensions (app name, device, versions) to the variables. */
    public void applyCustomVariables(ag.b_2 variables) {
        // The manager adds its custom dimensions to the given variables object.
        AnalyticsManager.getInstance().addCustomDimensions(variables);
    }

    /** Sends the event; visit variables set in trackingParams go with it and the ones after it. */
    public void trackEvent(AnalyticsEvent event) {
        // A null trackingParams leaves the manager's visit variables untouched.
        if (trackingParams != null) {
            // The assignment is not undone after the send, so later events from any caller keep
            // these variables; setting trackingParams back to null does not restore the old ones.
            AnalyticsManager.getInstance().visitVariables = trackingParams;
        }
        // Sent after the variables are set, so they already apply to this event.
        send(event);
    }

    /** Counts a customer action (e.g. LOGIN) for the customer in the shop's analytics. */
    public void trackCustomerAction(String customerId, String action) {
        // Passes the customer id and action to the manager unchanged.
        AnalyticsManager.getInstance().trackCustomerEvent(customerId, action);
    }

    /**
     * A checkout was made from the basket: Firebase's begin_checkout with the lines' item bundles,
     * and AppsFlyer's initiated checkout with the number of lines.
     */
    public void trackInitiatedCheckout(String checkoutId, int itemCount, String currency, ArrayList<Bundle> items) {
        // Firebase receives the checkout id as transaction_id along with the currency and the
        // caller's item bundles.
        if (FeatureFlags.isFirebaseEnabled()) {
            Bundle params = new Bundle();
            params.putString("currency", currency);
            params.putString("transaction_id", checkoutId);
            // Copies the list into a Parcelable array, since Bundle implements Parcelable; an
            // empty list sends an empty array.
            params.putParcelableArray("items", items.toArray(new Parcelable[0]));
            // Logs through the Firebase handle captured when this singleton was built.
            firebase.a.zza("begin_checkout", params);
        }
        // This block checks isAppsFlyerEnabled, while the purchase, search and sign-up blocks
        // check l_2.b().
        if (FeatureFlags.isAppsFlyerEnabled()) {
            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("af_content_id", checkoutId);
            // af_quantity is whatever the caller passes as itemCount; it is not derived from the
            // items list.
            eventValues.put("af_quantity", itemCount);
            eventValues.put("af_currency", currency);
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(),
                "af_initiated_checkout", eventValues);
        }
    }
}
