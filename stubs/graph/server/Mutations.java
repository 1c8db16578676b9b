// Stand-in for the storefront GraphQL server: the customer, address, checkout and cart mutations.
// Bad input answers userErrors in the payload, as the storefront API does.
package graph.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static graph.server.StorefrontServer.obj;

/**
 * Registers each mutation as a resolver under Mutation.<field>. Each resolver checks its input,
 * changes the server's maps in place and returns a payload map. Most checkout changes share one
 * path through checkoutMutation: find the checkout, refuse most changes once it is completed,
 * apply the change, then recompute the totals. Compared with the real storefront API it does less:
 * prices stay in one currency, tax is a single flat rate, every address gets the same shipping
 * rate list, and payments never touch a card.
 */
@SuppressWarnings("unchecked")
final class Mutations {
    private Mutations() {}

    private static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    private static String str(Object o) {
        return o == null ? null : o.toString();
    }

    private static boolean blank(Object o) {
        return o == null || o.toString().trim().isEmpty();
    }

    static Map<String, Object> userError(String type, String code, String message, String... field) {
        return obj(type, "code", code, "message", message, "field", field.length == 0 ? null : new ArrayList<>(Arrays.asList(field)));
    }

    private static Map<String, Object> customerPayload(String type, Object... kv) {
        Map<String, Object> p = obj(type, kv);
        p.putIfAbsent("customerUserErrors", new ArrayList<>());
        p.put("userErrors", p.get("customerUserErrors"));
        return p;
    }

    private static Map<String, Object> checkoutPayload(String type, Map<String, Object> checkout, List<Map<String, Object>> errors) {
        return obj(type, "checkout", checkout, "checkoutUserErrors", errors, "userErrors", errors);
    }

    private static List<Map<String, Object>> errors(Map<String, Object> e) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (e != null) l.add(e);
        return l;
    }

    // ---------------------------------------------------------------- customers

    static Map<String, Object> createCustomer(StorefrontServer s, Map<String, Object> input) {
        Map<String, Object> c = obj("Customer", "id", s.newId("Customer"), "email", input.get("email"),
                "firstName", input.get("firstName"), "lastName", input.get("lastName"), "phone", input.get("phone"),
                "acceptsMarketing", Boolean.TRUE.equals(input.get("acceptsMarketing")), "createdAt", Instant.now().toString(),
                "updatedAt", Instant.now().toString(), "tags", new ArrayList<>(), "addresses", new ArrayList<>(),
                "defaultAddress", null, "orders", new ArrayList<>(), "metafields", new ArrayList<>());
        s.customersByEmail.put(str(input.get("email")).toLowerCase(), c);
        s.passwords.put((String) c.get("id"), str(input.get("password")));
        s.nodes.put((String) c.get("id"), c);
        for (Object ao : list(input.get("addresses"))) {
            Map<String, Object> address = address(s, (Map<String, Object>) ao, null);
            list(c.get("addresses")).add(address);
            if (c.get("defaultAddress") == null) c.put("defaultAddress", address);
        }
        return c;
    }

    private static Map<String, Object> newToken(StorefrontServer s, Map<String, Object> customer) {
        String token = StorefrontServer.token();
        Map<String, Object> t = obj("CustomerAccessToken", "accessToken", token,
                "expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).toString(), "customer", customer);
        s.tokens.put(token, t);
        return t;
    }

    static Map<String, Object> address(StorefrontServer s, Map<String, Object> in, String id) {
        Map<String, Object> a = obj("MailingAddress");
        a.put("id", id != null ? id : s.newId("MailingAddress") + "?model_name=CustomerAddress");
        for (String f : new String[] {"firstName", "lastName", "company", "address1", "address2", "city", "province", "country", "zip", "phone"}) {
            a.put(f, in.get(f));
        }
        String code = null;
        for (Map<String, Object> country : s.countries) {
            if (String.valueOf(country.get("name")).equalsIgnoreCase(str(in.get("country")))
                    || String.valueOf(country.get("isoCode")).equalsIgnoreCase(str(in.get("country")))) {
                code = (String) country.get("isoCode");
                a.put("country", country.get("name"));
            }
        }
        a.put("countryCode", code);
        a.put("countryCodeV2", code);
        // provinceCode repeats the province text exactly as given, whereas the real API answers a
        // subdivision code such as ON for Ontario.
        a.put("provinceCode", in.get("province"));
        a.put("name", ((blank(in.get("firstName")) ? "" : in.get("firstName") + " ") + (blank(in.get("lastName")) ? "" : in.get("lastName"))).trim());
        List<String> area = new ArrayList<>();
        for (String f : new String[] {"city", "province", "country"}) {
            if (!blank(a.get(f))) area.add(a.get(f).toString());
        }
        a.put("formattedArea", String.join(", ", area));
        List<Object> formatted = new ArrayList<>();
        for (Object line : new Object[] {a.get("address1"), a.get("address2"), (blank(a.get("zip")) ? "" : a.get("zip") + " ") + (blank(a.get("city")) ? "" : a.get("city")), a.get("country")}) {
            if (!blank(line)) formatted.add(line.toString().trim());
        }
        a.put("formatted", formatted);
        a.put("latitude", null);
        a.put("longitude", null);
        return a;
    }

    /** Address errors: a known country and the basic lines are required. */
    private static Map<String, Object> addressError(StorefrontServer s, Map<String, Object> in, String type, String arg) {
        // Only address1, city and a listed country are checked. The real API also rejects a
        // missing province, or a postal code that does not fit the country, for countries that use
        // them.
        if (in == null) return userError(type, "BLANK", "Address can't be blank", arg);
        if (blank(in.get("address1"))) return userError(type, "BLANK", "Address1 can't be blank", arg, "address1");
        if (blank(in.get("city"))) return userError(type, "BLANK", "City can't be blank", arg, "city");
        if (blank(in.get("country"))) return userError(type, "BLANK", "Country can't be blank", arg, "country");
        if (address(s, in, "x").get("countryCode") == null) return userError(type, "INVALID", "Country is not supported", arg, "country");
        return null;
    }

    private static Map<String, Object> findAddress(Map<String, Object> customer, Object id) {
        for (Map<String, Object> a : list(customer.get("addresses"))) {
            if (a.get("id").equals(id)) return a;
        }
        return null;
    }

    // ---------------------------------------------------------------- checkouts

    static Map<String, Object> checkout(StorefrontServer s, Object id) {
        Map<String, Object> c = s.node(id);
        return c != null && "Checkout".equals(c.get("__typename")) ? c : null;
    }

    private static Map<String, Object> missingCheckout() {
        return userError("CheckoutUserError", "INVALID", "Checkout does not exist", "checkoutId");
    }

    /** Line items from [{variantId, quantity, customAttributes}]; an error for a bad variant or quantity. */
    private static Map<String, Object> lineItems(StorefrontServer s, List<Object> input, List<Map<String, Object>> into, String... path) {
        int index = 0;
        for (Object lo : input) {
            Map<String, Object> in = (Map<String, Object>) lo;
            Map<String, Object> variant = s.node(in.get("variantId"));
            String[] field = Arrays.copyOf(path, path.length + 2);
            field[path.length] = String.valueOf(index);
            if (variant == null || !"ProductVariant".equals(variant.get("__typename"))) {
                field[path.length + 1] = "variantId";
                return userError("CheckoutUserError", "INVALID", "Variant is invalid", field);
            }
            int quantity = ((Number) in.get("quantity")).intValue();
            if (quantity < 1) {
                field[path.length + 1] = "quantity";
                return userError("CheckoutUserError", "LESS_THAN", "Quantity must be greater than 0", field);
            }
            int available = ((Number) variant.get("quantityAvailable")).intValue();
            if (quantity > available) {
                field[path.length + 1] = "quantity";
                return userError("CheckoutUserError", "NOT_ENOUGH_IN_STOCK",
                        available == 0 ? "Sold out" : "Not enough items available. Only " + available + " left.", field);
            }
            Map<String, Object> line = null;
            for (Map<String, Object> existing : into) {
                if (existing.get("variant") == variant) line = existing;
            }
            if (line == null) {
                line = obj("CheckoutLineItem", "id", s.newId("CheckoutLineItem"), "title",
                        ((Map<String, Object>) variant.get("product")).get("title"), "quantity", 0, "variant", variant,
                        "customAttributes", attributes(in.get("customAttributes")), "unitPrice", variant.get("price"));
                into.add(line);
                s.nodes.put((String) line.get("id"), line);
            }
            line.put("quantity", ((Number) line.get("quantity")).intValue() + quantity);
            index++;
        }
        return null;
    }

    private static List<Map<String, Object>> attributes(Object in) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(in)) {
            Map<String, Object> a = (Map<String, Object>) o;
            out.add(obj("Attribute", "key", a.get("key"), "value", a.get("value")));
        }
        return out;
    }

    /** Totals, discounts, gift cards and shipping rates after a change. */
    static void recompute(StorefrontServer s, Map<String, Object> c) {
        BigDecimal subtotal = BigDecimal.ZERO;
        boolean shipping = false;
        for (Map<String, Object> line : list(c.get("lineItems"))) {
            Map<String, Object> v = (Map<String, Object>) line.get("variant");
            subtotal = subtotal.add(StorefrontServer.amount(v.get("price")).multiply(BigDecimal.valueOf(((Number) line.get("quantity")).intValue())));
            shipping |= Boolean.TRUE.equals(v.get("requiresShipping"));
        }
        BigDecimal discount = BigDecimal.ZERO;
        boolean freeShipping = false;
        List<Map<String, Object>> applications = new ArrayList<>();
        Map<String, Object> code = c.get("discountCode") == null ? null : s.discountCodes.get(c.get("discountCode").toString());
        if (code != null) {
            Map<String, Object> value;
            if (code.get("percentage") != null) {
                BigDecimal pct = new BigDecimal(code.get("percentage").toString());
                discount = subtotal.multiply(pct).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                value = obj("PricingPercentageValue", "percentage", pct.doubleValue());
            } else if (code.get("amount") != null) {
                discount = new BigDecimal(code.get("amount").toString()).min(subtotal);
                value = s.money(new BigDecimal(code.get("amount").toString()));
            } else {
                freeShipping = true;
                value = obj("PricingPercentageValue", "percentage", 100.0);
            }
            applications.add(obj("DiscountCodeApplication", "code", code.get("code"), "applicable", true,
                    "allocationMethod", "ACROSS", "targetSelection", "ALL",
                    "targetType", freeShipping ? "SHIPPING_LINE" : "LINE_ITEM", "value", value));
        }
        for (Map<String, Object> line : list(c.get("lineItems"))) {
            List<Map<String, Object>> allocations = new ArrayList<>();
            if (discount.signum() > 0) {
                BigDecimal lineTotal = StorefrontServer.amount(((Map<String, Object>) line.get("variant")).get("price"))
                        .multiply(BigDecimal.valueOf(((Number) line.get("quantity")).intValue()));
                allocations.add(obj("DiscountAllocation", "allocatedAmount",
                        s.money(discount.multiply(lineTotal).divide(subtotal, 2, RoundingMode.HALF_UP)), "discountApplication", applications.get(0)));
            }
            line.put("discountAllocations", allocations);
        }
        BigDecimal afterDiscount = subtotal.subtract(discount);
        Map<String, Object> line = (Map<String, Object>) c.get("shippingLine");
        BigDecimal shippingPrice = line == null || freeShipping ? BigDecimal.ZERO : StorefrontServer.amount(line.get("price"));
        // Tax is one server-wide rate applied to the discounted subtotal, whatever the shipping
        // address. The real API works tax out from the address.
        BigDecimal tax = afterDiscount.multiply(s.taxRate).setScale(2, RoundingMode.HALF_UP);
        BigDecimal total = afterDiscount.add(shippingPrice).add(tax);
        BigDecimal due = total;
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> card : list(c.get("appliedGiftCards"))) {
            BigDecimal balance = s.giftCards.get(card.get("code").toString());
            BigDecimal used = balance.min(due);
            due = due.subtract(used);
            card.put("amountUsed", s.money(used));
            card.put("amountUsedV2", card.get("amountUsed"));
            card.put("presentmentAmountUsed", card.get("amountUsed"));
            card.put("balance", s.money(balance.subtract(used)));
            card.put("balanceV2", card.get("balance"));
            cards.add(card);
        }
        c.put("requiresShipping", shipping);
        c.put("discountApplications", applications);
        c.put("lineItemsSubtotalPrice", s.money(subtotal));
        c.put("subtotalPrice", s.money(afterDiscount));
        c.put("subtotalPriceV2", c.get("subtotalPrice"));
        c.put("totalTax", s.money(tax));
        c.put("totalTaxV2", c.get("totalTax"));
        c.put("totalPrice", s.money(total));
        c.put("totalPriceV2", c.get("totalPrice"));
        c.put("paymentDue", s.money(due));
        c.put("paymentDueV2", c.get("paymentDue"));
        c.put("totalDuties", null);
        c.put("shippingDiscountAllocations", new ArrayList<>());
        boolean ready = !Boolean.FALSE.equals(c.get("ready"));
        // The same rate list is offered for any address. On the real API, the rates offered depend
        // on the address and the items.
        c.put("availableShippingRates", c.get("shippingAddress") == null || !shipping ? null
                : obj("AvailableShippingRates", "ready", ready, "shippingRates", ready ? s.shippingRates : null));
        c.put("updatedAt", Instant.now().toString());
    }

    private static Map<String, Object> newCheckout(StorefrontServer s) {
        String token = StorefrontServer.token();
        Map<String, Object> c = obj("Checkout", "id", "gid://shopify/Checkout/" + token + "?key=" + StorefrontServer.token(),
                "webUrl", "https://" + s.domain + "/checkouts/" + token, "ready", true, "email", null, "note", null,
                "taxesIncluded", false, "taxExempt", false, "currencyCode", s.currency, "createdAt", Instant.now().toString(),
                "completedAt", null, "orderStatusUrl", null, "order", null, "lineItems", new ArrayList<>(),
                "shippingAddress", null, "shippingLine", null, "customAttributes", new ArrayList<>(),
                "appliedGiftCards", new ArrayList<>(), "discountCode", null, "customer", null,
                "buyerIdentity", obj("CheckoutBuyerIdentity", "countryCode", null));
        s.nodes.put((String) c.get("id"), c);
        return c;
    }

    /** Marks the checkout completed, takes the stock and makes the order. */
    private static Map<String, Object> complete(StorefrontServer s, Map<String, Object> c) {
        if (c.get("completedAt") != null) return userError("CheckoutUserError", "ALREADY_COMPLETED", "Checkout is already completed.");
        if (list(c.get("lineItems")).isEmpty()) return userError("CheckoutUserError", "EMPTY", "Checkout has no line items.");
        if (blank(c.get("email"))) return userError("CheckoutUserError", "BLANK", "Email can't be blank", "email");
        if (Boolean.TRUE.equals(c.get("requiresShipping"))) {
            if (c.get("shippingAddress") == null) return userError("CheckoutUserError", "BLANK", "Shipping address can't be blank", "shippingAddress");
            if (c.get("shippingLine") == null) return userError("CheckoutUserError", "BLANK", "Shipping line can't be blank", "shippingLine");
        }
        for (Map<String, Object> line : list(c.get("lineItems"))) {
            Map<String, Object> v = (Map<String, Object>) line.get("variant");
            int left = ((Number) v.get("quantityAvailable")).intValue() - ((Number) line.get("quantity")).intValue();
            if (left < 0) return userError("CheckoutUserError", "NOT_ENOUGH_IN_STOCK", "Not enough items available.", "lineItems");
        }
        List<Map<String, Object>> orderLines = new ArrayList<>();
        for (Map<String, Object> line : list(c.get("lineItems"))) {
            Map<String, Object> v = (Map<String, Object>) line.get("variant");
            int qty = ((Number) line.get("quantity")).intValue();
            Catalog.setStock(s, v, ((Number) v.get("quantityAvailable")).intValue() - qty);
            BigDecimal original = StorefrontServer.amount(v.get("price")).multiply(BigDecimal.valueOf(qty));
            BigDecimal allocated = BigDecimal.ZERO;
            for (Map<String, Object> a : list(line.get("discountAllocations"))) allocated = allocated.add(StorefrontServer.amount(a.get("allocatedAmount")));
            orderLines.add(obj("OrderLineItem", "title", line.get("title"), "quantity", qty, "currentQuantity", qty,
                    "variant", v, "originalTotalPrice", s.money(original), "discountedTotalPrice", s.money(original.subtract(allocated)),
                    "customAttributes", line.get("customAttributes"), "discountAllocations", line.get("discountAllocations")));
        }
        for (Map<String, Object> card : list(c.get("appliedGiftCards"))) {
            String code = card.get("code").toString();
            s.giftCards.put(code, s.giftCards.get(code).subtract(StorefrontServer.amount(card.get("amountUsed"))));
        }
        int number = s.orders.size() + 1001;
        String now = Instant.now().toString();
        Map<String, Object> order = obj("Order", "id", s.newId("Order"), "name", "#" + number, "orderNumber", number,
                "email", c.get("email"), "phone", null, "processedAt", now, "financialStatus", "PAID",
                "fulfillmentStatus", "UNFULFILLED", "canceledAt", null, "cancelReason", null,
                "statusUrl", c.get("webUrl") + "/thank_you", "customerUrl", null, "currencyCode", s.currency,
                "totalPrice", c.get("totalPrice"), "totalPriceV2", c.get("totalPrice"), "currentTotalPrice", c.get("totalPrice"),
                "originalTotalPrice", c.get("totalPrice"), "subtotalPrice", c.get("subtotalPrice"),
                "subtotalPriceV2", c.get("subtotalPrice"), "totalTax", c.get("totalTax"), "totalTaxV2", c.get("totalTax"),
                "totalShippingPrice", c.get("shippingLine") == null ? s.money(BigDecimal.ZERO) : ((Map<String, Object>) c.get("shippingLine")).get("price"),
                "totalRefunded", s.money(BigDecimal.ZERO), "lineItems", orderLines, "shippingAddress", c.get("shippingAddress"),
                "successfulFulfillments", new ArrayList<>(), "discountApplications", c.get("discountApplications"),
                "edited", false, "metafields", new ArrayList<>());
        order.put("totalShippingPriceV2", order.get("totalShippingPrice"));
        s.orders.add(order);
        s.nodes.put((String) order.get("id"), order);
        Map<String, Object> customer = (Map<String, Object>) c.get("customer");
        // A customer's orders are kept oldest first, the storefront's default order (by id).
        if (customer != null) list(customer.get("orders")).add(order);
        c.put("completedAt", now);
        c.put("order", order);
        c.put("orderStatusUrl", order.get("statusUrl"));
        return null;
    }

    // ---------------------------------------------------------------- the mutation fields

    private static Executor.Resolver checkoutMutation(String payload, CheckoutChange change) {
        return (p, a, ex) -> {
            StorefrontServer s = ex.server;
            Map<String, Object> c = checkout(s, a.get("checkoutId"));
            if (c == null) return checkoutPayload(payload, null, errors(missingCheckout()));
            if (c.get("completedAt") != null && !payload.startsWith("CheckoutComplete")) {
                return checkoutPayload(payload, c, errors(userError("CheckoutUserError", "ALREADY_COMPLETED", "Checkout is already completed.")));
            }
            Map<String, Object> error = change.apply(s, c, a);
            recompute(s, c);
            return checkoutPayload(payload, c, errors(error));
        };
    }

    /** The server's own worker: works out a checkout's shipping rates after an address change. */
    private static final java.util.concurrent.ExecutorService RATES = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "storefront-rates");
        t.setDaemon(true);
        return t;
    });

    interface CheckoutChange {
        Map<String, Object> apply(StorefrontServer s, Map<String, Object> c, Map<String, Object> a);
    }

    private static void put(String field, Executor.Resolver r) {
        Resolvers.put("Mutation." + field, r);
    }

    private static final java.util.regex.Pattern EMAIL = java.util.regex.Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static void register() {
        put("customerAccessTokenCreate", (p, a, ex) -> {
            Map<String, Object> in = (Map<String, Object>) a.get("input");
            Map<String, Object> c = ex.server.customersByEmail.get(String.valueOf(in.get("email")).toLowerCase());
            if (c == null || !String.valueOf(in.get("password")).equals(ex.server.passwords.get(c.get("id")))) {
                return customerPayload("CustomerAccessTokenCreatePayload", "customerAccessToken", null, "customerUserErrors",
                        errors(userError("CustomerUserError", "UNIDENTIFIED_CUSTOMER", "Unidentified customer", "input")));
            }
            return customerPayload("CustomerAccessTokenCreatePayload", "customerAccessToken", newToken(ex.server, c));
        });
        put("customerAccessTokenRenew", (p, a, ex) -> {
            Map<String, Object> t = ex.server.tokens.get(str(a.get("customerAccessToken")));
            if (t == null) {
                return obj("CustomerAccessTokenRenewPayload", "customerAccessToken", null,
                        "userErrors", errors(userError("UserError", null, "access token does not exist", "customerAccessToken")));
            }
            t.put("expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).toString());
            return obj("CustomerAccessTokenRenewPayload", "customerAccessToken", t, "userErrors", new ArrayList<>());
        });
        put("customerAccessTokenDelete", (p, a, ex) -> {
            Map<String, Object> t = ex.server.tokens.remove(str(a.get("customerAccessToken")));
            return obj("CustomerAccessTokenDeletePayload", "deletedAccessToken", t == null ? null : t.get("accessToken"),
                    "deletedCustomerAccessTokenId", t == null ? null : "gid://shopify/CustomerAccessToken/" + t.get("accessToken"),
                    "userErrors", t == null ? errors(userError("UserError", null, "access token does not exist", "customerAccessToken")) : new ArrayList<>());
        });
        put("customerCreate", (p, a, ex) -> {
            Map<String, Object> in = (Map<String, Object>) a.get("input");
            Map<String, Object> error = null;
            if (blank(in.get("email")) || !EMAIL.matcher(in.get("email").toString()).matches()) {
                error = userError("CustomerUserError", "INVALID", "Email is invalid", "input", "email");
            } else if (ex.server.customersByEmail.containsKey(in.get("email").toString().toLowerCase())) {
                error = userError("CustomerUserError", "TAKEN", "Email has already been taken", "input", "email");
            } else if (blank(in.get("password")) || in.get("password").toString().length() < 5) {
                error = userError("CustomerUserError", "TOO_SHORT", "Password is too short (minimum is 5 characters)", "input", "password");
            }
            if (error != null) return customerPayload("CustomerCreatePayload", "customer", null, "customerUserErrors", errors(error));
            return customerPayload("CustomerCreatePayload", "customer", createCustomer(ex.server, in));
        });
        put("customerUpdate", (p, a, ex) -> {
            Map<String, Object> c = ex.server.customerByToken(a.get("customerAccessToken"));
            if (c == null) {
                return customerPayload("CustomerUpdatePayload", "customer", null, "customerAccessToken", null, "customerUserErrors",
                        errors(userError("CustomerUserError", "TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken")));
            }
            Map<String, Object> in = (Map<String, Object>) a.get("customer");
            if (in.containsKey("email")) {
                String email = str(in.get("email"));
                Map<String, Object> other = email == null ? null : ex.server.customersByEmail.get(email.toLowerCase());
                if (email == null || !EMAIL.matcher(email).matches()) {
                    return customerPayload("CustomerUpdatePayload", "customer", null, "customerAccessToken", null,
                            "customerUserErrors", errors(userError("CustomerUserError", "INVALID", "Email is invalid", "customer", "email")));
                }
                if (other != null && other != c) {
                    return customerPayload("CustomerUpdatePayload", "customer", null, "customerAccessToken", null,
                            "customerUserErrors", errors(userError("CustomerUserError", "TAKEN", "Email has already been taken", "customer", "email")));
                }
                ex.server.customersByEmail.remove(str(c.get("email")).toLowerCase());
                ex.server.customersByEmail.put(email.toLowerCase(), c);
            }
            for (String f : new String[] {"firstName", "lastName", "email", "phone", "acceptsMarketing"}) {
                if (in.containsKey(f)) c.put(f, in.get(f));
            }
            Map<String, Object> token = null;
            if (in.get("password") != null) {
                ex.server.passwords.put((String) c.get("id"), in.get("password").toString());
                ex.server.tokens.values().removeIf(t -> t.get("customer") == c);
                token = newToken(ex.server, c);
            }
            c.put("updatedAt", Instant.now().toString());
            return customerPayload("CustomerUpdatePayload", "customer", c, "customerAccessToken", token);
        });
        // Only checks that the email is known. The real mutation also sends the customer a
        // password-reset email, which nothing here does.
        put("customerRecover", (p, a, ex) -> customerPayload("CustomerRecoverPayload", "customerUserErrors",
                ex.server.customersByEmail.containsKey(String.valueOf(a.get("email")).toLowerCase()) ? new ArrayList<>()
                        : errors(userError("CustomerUserError", "UNIDENTIFIED_CUSTOMER", "Could not find customer", "email"))));
        put("customerAddressCreate", (p, a, ex) -> {
            Map<String, Object> c = ex.server.customerByToken(a.get("customerAccessToken"));
            Map<String, Object> in = (Map<String, Object>) a.get("address");
            Map<String, Object> error = c == null ? userError("CustomerUserError", "TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken")
                    : addressError(ex.server, in, "CustomerUserError", "address");
            if (error != null) return customerPayload("CustomerAddressCreatePayload", "customerAddress", null, "customerUserErrors", errors(error));
            Map<String, Object> address = address(ex.server, in, null);
            list(c.get("addresses")).add(address);
            if (c.get("defaultAddress") == null) c.put("defaultAddress", address);
            return customerPayload("CustomerAddressCreatePayload", "customerAddress", address);
        });
        put("customerAddressUpdate", (p, a, ex) -> {
            Map<String, Object> c = ex.server.customerByToken(a.get("customerAccessToken"));
            Map<String, Object> in = (Map<String, Object>) a.get("address");
            Map<String, Object> old = c == null ? null : findAddress(c, a.get("id"));
            Map<String, Object> error = c == null ? userError("CustomerUserError", "TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken")
                    : old == null ? userError("CustomerUserError", "CUSTOMER_ADDRESS_NOT_FOUND", "Address does not exist", "id")
                    : addressError(ex.server, in, "CustomerUserError", "address");
            if (error != null) return customerPayload("CustomerAddressUpdatePayload", "customerAddress", null, "customerUserErrors", errors(error));
            Map<String, Object> address = address(ex.server, in, (String) old.get("id"));
            old.clear();
            old.putAll(address);
            return customerPayload("CustomerAddressUpdatePayload", "customerAddress", old);
        });
        put("customerAddressDelete", (p, a, ex) -> {
            Map<String, Object> c = ex.server.customerByToken(a.get("customerAccessToken"));
            Map<String, Object> old = c == null ? null : findAddress(c, a.get("id"));
            if (old == null) {
                return customerPayload("CustomerAddressDeletePayload", "deletedCustomerAddressId", null, "customerUserErrors",
                        errors(c == null ? userError("CustomerUserError", "TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken")
                                : userError("CustomerUserError", "CUSTOMER_ADDRESS_NOT_FOUND", "Address does not exist", "id")));
            }
            list(c.get("addresses")).remove(old);
            if (c.get("defaultAddress") == old) c.put("defaultAddress", list(c.get("addresses")).isEmpty() ? null : list(c.get("addresses")).get(0));
            return customerPayload("CustomerAddressDeletePayload", "deletedCustomerAddressId", old.get("id"));
        });
        put("customerDefaultAddressUpdate", (p, a, ex) -> {
            Map<String, Object> c = ex.server.customerByToken(a.get("customerAccessToken"));
            Map<String, Object> address = c == null ? null : findAddress(c, a.get("addressId"));
            if (address == null) {
                return customerPayload("CustomerDefaultAddressUpdatePayload", "customer", null, "customerUserErrors",
                        errors(c == null ? userError("CustomerUserError", "TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken")
                                : userError("CustomerUserError", "CUSTOMER_ADDRESS_NOT_FOUND", "Address does not exist", "addressId")));
            }
            c.put("defaultAddress", address);
            return customerPayload("CustomerDefaultAddressUpdatePayload", "customer", c);
        });

        put("checkoutCreate", (p, a, ex) -> {
            StorefrontServer s = ex.server;
            Map<String, Object> in = a.get("input") == null ? new LinkedHashMap<>() : (Map<String, Object>) a.get("input");
            Map<String, Object> c = newCheckout(s);
            Map<String, Object> error = lineItems(s, (List<Object>) in.getOrDefault("lineItems", new ArrayList<>()),
                    (List<Map<String, Object>>) c.get("lineItems"), "input", "lineItems");
            if (error == null && in.get("email") != null && !EMAIL.matcher(in.get("email").toString()).matches()) {
                error = userError("CheckoutUserError", "INVALID", "Email is invalid", "input", "email");
            }
            if (error == null && in.get("shippingAddress") != null) {
                error = addressError(s, (Map<String, Object>) in.get("shippingAddress"), "CheckoutUserError", "input");
                if (error == null) c.put("shippingAddress", address(s, (Map<String, Object>) in.get("shippingAddress"), s.newId("MailingAddress")));
            }
            if (error != null) {
                s.nodes.remove(c.get("id"));
                return obj("CheckoutCreatePayload", "checkout", null, "checkoutUserErrors", errors(error), "userErrors", errors(error), "queueToken", null);
            }
            c.put("email", in.get("email"));
            c.put("note", in.get("note"));
            c.put("customAttributes", attributes(in.get("customAttributes")));
            // The buyer's countryCode is stored but prices stay in s.currency. On the real API,
            // this country sets the presentment currency of the checkout's prices.
            if (in.get("buyerIdentity") instanceof Map) {
                ((Map<String, Object>) c.get("buyerIdentity")).put("countryCode", str(((Map<String, Object>) in.get("buyerIdentity")).get("countryCode")));
            }
            recompute(s, c);
            return obj("CheckoutCreatePayload", "checkout", c, "checkoutUserErrors", new ArrayList<>(), "userErrors", new ArrayList<>(), "queueToken", null);
        });
        put("checkoutLineItemsReplace", checkoutMutation("CheckoutLineItemsReplacePayload", (s, c, a) -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            Map<String, Object> error = lineItems(s, (List<Object>) a.get("lineItems"), lines, "lineItems");
            if (error == null) c.put("lineItems", lines);
            return error;
        }));
        put("checkoutLineItemsAdd", checkoutMutation("CheckoutLineItemsAddPayload", (s, c, a) -> {
            List<Map<String, Object>> lines = new ArrayList<>(list(c.get("lineItems")));
            Map<String, Object> error = lineItems(s, (List<Object>) a.get("lineItems"), lines, "lineItems");
            if (error == null) c.put("lineItems", lines);
            return error;
        }));
        put("checkoutLineItemsUpdate", checkoutMutation("CheckoutLineItemsUpdatePayload", (s, c, a) -> {
            for (Object lo : (List<Object>) a.get("lineItems")) {
                Map<String, Object> in = (Map<String, Object>) lo;
                Map<String, Object> line = null;
                for (Map<String, Object> l : list(c.get("lineItems"))) {
                    if (l.get("id").equals(in.get("id"))) line = l;
                }
                if (line == null) return userError("CheckoutUserError", "LINE_ITEM_NOT_FOUND", "Line item with id " + in.get("id") + " not found", "lineItems", "id");
                int qty = in.get("quantity") == null ? ((Number) line.get("quantity")).intValue() : ((Number) in.get("quantity")).intValue();
                int available = ((Number) ((Map<String, Object>) line.get("variant")).get("quantityAvailable")).intValue();
                if (qty > available) return userError("CheckoutUserError", "NOT_ENOUGH_IN_STOCK", "Not enough items available. Only " + available + " left.", "lineItems", "quantity");
                if (qty <= 0) list(c.get("lineItems")).remove(line); else line.put("quantity", qty);
            }
            return null;
        }));
        put("checkoutLineItemsRemove", checkoutMutation("CheckoutLineItemsRemovePayload", (s, c, a) -> {
            for (Object id : (List<Object>) a.get("lineItemIds")) {
                if (!list(c.get("lineItems")).removeIf(l -> l.get("id").equals(id))) {
                    return userError("CheckoutUserError", "LINE_ITEM_NOT_FOUND", "Line item with id " + id + " not found", "lineItemIds");
                }
            }
            return null;
        }));
        put("checkoutShippingAddressUpdateV2", checkoutMutation("CheckoutShippingAddressUpdateV2Payload", (s, c, a) -> {
            Map<String, Object> in = (Map<String, Object>) a.get("shippingAddress");
            Map<String, Object> error = addressError(s, in, "CheckoutUserError", "shippingAddress");
            if (error == null) {
                // The chosen shipping line stays only while the address is unchanged.
                Map<String, Object> before = (Map<String, Object>) c.get("shippingAddress");
                Map<String, Object> after = address(s, in, s.newId("MailingAddress"));
                if (before == null || after.keySet().stream().anyMatch(k -> !k.equals("id") && !java.util.Objects.equals(after.get(k), before.get(k)))) {
                    c.put("shippingLine", null);
                }
                c.put("shippingAddress", after);
                // The rates for the new address are worked out on the server's worker once this change
                // has answered; until then the checkout is not ready.
                c.put("ready", false);
                RATES.execute(() -> {
                    synchronized (s) {
                        c.put("ready", true);
                        recompute(s, c);
                    }
                });
            }
            return error;
        }));
        put("checkoutEmailUpdateV2", checkoutMutation("CheckoutEmailUpdateV2Payload", (s, c, a) -> {
            if (blank(a.get("email")) || !EMAIL.matcher(a.get("email").toString()).matches()) {
                return userError("CheckoutUserError", "INVALID", "Email is invalid", "email");
            }
            c.put("email", a.get("email"));
            return null;
        }));
        put("checkoutAttributesUpdateV2", checkoutMutation("CheckoutAttributesUpdateV2Payload", (s, c, a) -> {
            Map<String, Object> in = (Map<String, Object>) a.get("input");
            if (in.containsKey("note")) c.put("note", in.get("note"));
            if (in.containsKey("customAttributes")) c.put("customAttributes", attributes(in.get("customAttributes")));
            return null;
        }));
        put("checkoutDiscountCodeApplyV2", checkoutMutation("CheckoutDiscountCodeApplyV2Payload", (s, c, a) -> {
            String code = String.valueOf(a.get("discountCode")).trim().toUpperCase();
            Map<String, Object> d = s.discountCodes.get(code);
            if (d == null) {
                return userError("CheckoutUserError", "DISCOUNT_NOT_FOUND", "Enter a valid discount code", "discountCode");
            }
            if (d.get("minimumSubtotal") != null && StorefrontServer.amount(c.get("lineItemsSubtotalPrice"))
                    .compareTo(new BigDecimal(d.get("minimumSubtotal").toString())) < 0) {
                return userError("CheckoutUserError", "DISCOUNT_CODE_APPLICATION_FAILED",
                        "The minimum subtotal for this code is " + d.get("minimumSubtotal") + " " + s.currency, "discountCode");
            }
            c.put("discountCode", code);
            return null;
        }));
        put("checkoutDiscountCodeRemove", checkoutMutation("CheckoutDiscountCodeRemovePayload", (s, c, a) -> {
            c.put("discountCode", null);
            return null;
        }));
        put("checkoutGiftCardsAppend", checkoutMutation("CheckoutGiftCardsAppendPayload", (s, c, a) -> {
            for (Object co : (List<Object>) a.get("giftCardCodes")) {
                String code = co.toString().replace(" ", "").toUpperCase();
                BigDecimal balance = s.giftCards.get(code);
                if (balance == null) return userError("CheckoutUserError", "GIFT_CARD_NOT_FOUND", "Gift card code is invalid", "giftCardCodes");
                if (balance.signum() <= 0) return userError("CheckoutUserError", "GIFT_CARD_DEPLETED", "Gift card has no funds left", "giftCardCodes");
                for (Map<String, Object> card : list(c.get("appliedGiftCards"))) {
                    if (card.get("code").equals(code)) return userError("CheckoutUserError", "GIFT_CARD_CODE_INVALID", "Gift card has already been applied", "giftCardCodes");
                }
                Map<String, Object> card = obj("AppliedGiftCard", "id", s.newId("AppliedGiftCard"), "code", code,
                        "lastCharacters", code.substring(Math.max(0, code.length() - 4)));
                list(c.get("appliedGiftCards")).add(card);
                s.nodes.put((String) card.get("id"), card);
            }
            return null;
        }));
        put("checkoutGiftCardRemoveV2", checkoutMutation("CheckoutGiftCardRemoveV2Payload", (s, c, a) -> {
            if (!list(c.get("appliedGiftCards")).removeIf(card -> card.get("id").equals(a.get("appliedGiftCardId")))) {
                return userError("CheckoutUserError", "GIFT_CARD_NOT_FOUND", "Gift card was not found on this checkout", "appliedGiftCardId");
            }
            return null;
        }));
        put("checkoutShippingLineUpdate", checkoutMutation("CheckoutShippingLineUpdatePayload", (s, c, a) -> {
            if (c.get("shippingAddress") == null) return userError("CheckoutUserError", "BLANK", "Shipping address can't be blank", "shippingAddress");
            for (Map<String, Object> rate : s.shippingRates) {
                if (rate.get("handle").equals(a.get("shippingRateHandle"))) {
                    c.put("shippingLine", rate);
                    return null;
                }
            }
            return userError("CheckoutUserError", "INVALID", "Shipping rate is not available", "shippingRateHandle");
        }));
        put("checkoutCustomerAssociateV2", (p, a, ex) -> {
            Map<String, Object> c = checkout(ex.server, a.get("checkoutId"));
            Map<String, Object> customer = ex.server.customerByToken(a.get("customerAccessToken"));
            Map<String, Object> error = c == null ? missingCheckout() : customer == null
                    ? userError("CheckoutUserError", "INVALID", "Customer access token is invalid", "customerAccessToken") : null;
            if (error == null) {
                c.put("customer", customer);
                if (c.get("email") == null) c.put("email", customer.get("email"));
                recompute(ex.server, c);
            }
            Map<String, Object> payload = checkoutPayload("CheckoutCustomerAssociateV2Payload", error == null ? c : null, errors(error));
            payload.put("customer", error == null ? customer : null);
            return payload;
        });
        put("checkoutCustomerDisassociateV2", checkoutMutation("CheckoutCustomerDisassociateV2Payload", (s, c, a) -> {
            c.put("customer", null);
            return null;
        }));
        put("checkoutCompleteFree", checkoutMutation("CheckoutCompleteFreePayload", (s, c, a) -> {
            if (StorefrontServer.amount(c.get("paymentDue")).signum() > 0) {
                return userError("CheckoutUserError", "INVALID", "Checkout is not free: a payment is due");
            }
            return complete(s, c);
        }));
        Executor.Resolver pay = (p, a, ex) -> {
            StorefrontServer s = ex.server;
            Map<String, Object> c = checkout(s, a.get("checkoutId"));
            // Both card mutations share this resolver, so both answer this payload type. On the
            // real API, checkoutCompleteWithTokenizedPaymentV3 answers a payload type of its own
            // name.
            String type = "CheckoutCompleteWithCreditCardV2Payload";
            if (c == null) return checkoutPayload(type, null, errors(missingCheckout()));
            // Only paymentAmount is checked. The vault id, billing address or payment data that
            // the real mutations need are ignored. A repeated idempotencyKey creates a new Payment
            // on every call, whereas the real API returns the first payment for the same key.
            Map<String, Object> in = (Map<String, Object>) a.get("payment");
            Map<String, Object> error = null;
            if (in == null || !(in.get("paymentAmount") instanceof Map)) {
                error = userError("CheckoutUserError", "BLANK", "Payment amount can't be blank", "payment", "paymentAmount");
            } else if (StorefrontServer.amount(in.get("paymentAmount")).compareTo(StorefrontServer.amount(c.get("paymentDue"))) != 0) {
                error = userError("CheckoutUserError", "INVALID", "Payment amount does not match the amount due", "payment", "paymentAmount");
            }
            // Payment is a plain stand-in: unpaid (checkout left open) unless a test sets paymentsCaptured.
            boolean unpaid = error == null && !StorefrontServer.paymentsCaptured;
            if (error == null && !unpaid) error = complete(s, c);
            Map<String, Object> payload = checkoutPayload(type, c, errors(error));
            // The payment comes back ready at once. On the real API, a payment is processed in the
            // background and reports ready false until a later query finds it done.
            payload.put("payment", error != null ? null : obj("Payment", "id", s.newId("Payment"), "ready", true,
                    "test", Boolean.TRUE.equals(in.get("test")), "errorMessage", unpaid ? "The payment was not captured" : null, "amount", c.get("paymentDue"),
                    "amountV2", c.get("paymentDue"), "checkout", c, "idempotencyKey", in.get("idempotencyKey"),
                    "nextActionUrl", null, "transaction", obj("Transaction", "kind", "SALE", "statusV2", unpaid ? "FAILURE" : "SUCCESS", "test",
                            Boolean.TRUE.equals(in.get("test")), "amount", c.get("paymentDue"))));
            // The payment is kept, so node(id:) answers it.
            if (payload.get("payment") != null) s.nodes.put((String) ((Map<String, Object>) payload.get("payment")).get("id"), (Map<String, Object>) payload.get("payment"));
            return payload;
        };
        put("checkoutCompleteWithCreditCardV2", pay);
        put("checkoutCompleteWithTokenizedPaymentV3", pay);

        put("cartCreate", (p, a, ex) -> {
            StorefrontServer s = ex.server;
            Map<String, Object> in = a.get("input") == null ? new LinkedHashMap<>() : (Map<String, Object>) a.get("input");
            List<Map<String, Object>> lines = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            int index = 0;
            for (Object lo : list(in.get("lines"))) {
                Map<String, Object> l = (Map<String, Object>) lo;
                Map<String, Object> v = s.node(l.get("merchandiseId"));
                int qty = l.get("quantity") == null ? 1 : ((Number) l.get("quantity")).intValue();
                if (v == null || !"ProductVariant".equals(v.get("__typename"))) {
                    return obj("CartCreatePayload", "cart", null, "userErrors",
                            errors(userError("CartUserError", "INVALID", "The merchandise with id " + l.get("merchandiseId") + " does not exist.",
                                    "input", "lines", String.valueOf(index), "merchandiseId")));
                }
                BigDecimal lineTotal = StorefrontServer.amount(v.get("price")).multiply(BigDecimal.valueOf(qty));
                total = total.add(lineTotal);
                count += qty;
                lines.add(obj("CartLine", "id", s.newId("CartLine"), "quantity", qty, "merchandise", v,
                        "attributes", attributes(l.get("attributes")),
                        "cost", obj("CartLineCost", "totalAmount", s.money(lineTotal), "amountPerQuantity", v.get("price"),
                                "subtotalAmount", s.money(lineTotal))));
                index++;
            }
            String token = StorefrontServer.token();
            // The buyer's countryCode is only stored on the cart, and line prices stay the variant
            // prices in s.currency. The real API uses that country for international pricing.
            Map<String, Object> buyer = in.get("buyerIdentity") instanceof Map ? (Map<String, Object>) in.get("buyerIdentity") : new LinkedHashMap<>();
            Map<String, Object> cart = obj("Cart", "id", "gid://shopify/Cart/" + token, "checkoutUrl", "https://" + s.domain + "/cart/c/" + token,
                    "createdAt", Instant.now().toString(), "updatedAt", Instant.now().toString(), "note", in.get("note"),
                    "attributes", attributes(in.get("attributes")), "lines", lines, "totalQuantity", count,
                    "buyerIdentity", obj("CartBuyerIdentity", "countryCode", buyer.get("countryCode"), "email", buyer.get("email")),
                    "cost", obj("CartCost", "subtotalAmount", s.money(total), "totalAmount", s.money(total),
                            "totalTaxAmount", s.money(BigDecimal.ZERO)));
            s.nodes.put((String) cart.get("id"), cart);
            return obj("CartCreatePayload", "cart", cart, "userErrors", new ArrayList<>());
        });
    }
}
