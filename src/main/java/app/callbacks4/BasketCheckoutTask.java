/*
 * Ends a basket check and decides how checkout continues. When success is true and results holds
 * at least one element, results[0] is read as a map keyed by variant id and listed in an
 * out-of-stock dialog; its positive button passes the same results to an ArgsRunnable, and this
 * task does nothing further. Otherwise the checkout and payment buttons are disabled, and
 * checkout-start events go to each enabled tracker if the application holds a checkout. The flow
 * then continues through CheckoutService.prepareCheckout for a user with an access token, or
 * through CommonBasketActivity.startCheckout for anyone else. The checkout, basket quantities and
 * discount codes all come from the shared application instance.
 */
package app.callbacks4;

import android.view.View;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.model.klaviyo.FirebaseItem;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import analytics.AnalyticsTracker;
import analytics.AppUtils;
import analytics.CheckoutAnalytics;
import analytics.DialogHelper;
import analytics.ProductRepository;
import app.shopify.CheckoutService;
import dispatch.ArgsRunnable;
import helpers.BasketIterators;
import io.realm.Realm;
import klaviyo.CheckoutEventPayload;
import klaviyo.EventPayloads;
import listeners.DialogClickListener;
import models.AnalyticsEvent;
import models.CartVariantModel;
import model.FeatureFlags;
import model.Product;
import models.UserModel;
import models.CartItem;
import com.belrito.R;
import graph.GraphNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class BasketCheckoutTask implements Runnable {
    public final CommonBasketActivity.StockCheckCallback owner;
    /**
     * Only success combined with a non-empty results selects the out-of-stock dialog; every other
     * combination proceeds to checkout.
     */
    public final boolean success;
    public final Object[] results;
    /**
     * Picks the analytics label, Web_Checkout or Native, and is passed unchanged to either
     * prepareCheckout's listener or startCheckout.
     */
    public final boolean webCheckout;

    public BasketCheckoutTask(CommonBasketActivity.StockCheckCallback owner, boolean success, Object[] results, boolean webCheckout) {
        this.owner = owner;
        this.success = success;
        this.results = results;
        this.webCheckout = webCheckout;
    }

    @Override
    public final void run() {
        CommonBasketActivity.StockCheckCallback callback = owner;
        boolean success = this.success;
        Object[] results = this.results;
        boolean webCheckout = this.webCheckout;
        // Hidden before branching so the dialog path leaves it hidden; only the token path below
        // shows it again, while prepareCheckout runs.
        callback.this$0.progressLayout.setVisibility(View.GONE);
        // Counts basket units for the AppsFlyer af_quantity value only; it stays 0 when that
        // branch is skipped.
        int quantity = 0;
        if (success && results != null && results.length > 0) {
            // Some basket items are out of stock: results[0] maps variant ids to the available amount
            String message = "";
            // A first element that is not a HashMap throws ClassCastException here; an empty map
            // yields a dialog with no item lines.
            for (String variantId : (Set<String>) ((HashMap) results[0]).keySet()) {
                // Each lookup opens the default Realm again; a variant missing from it contributes
                // an empty title instead of failing.
                CartItem variant = ProductRepository.findVariant(Realm.getDefaultInstance(), variantId);
                String title;
                if (variant != null) {
                    title = variant.getProductTitle();
                    // Each selected option value is appended after the product title, so a variant
                    // with options M and Blue ends with both values.
                    for (CartVariantModel option : variant.getSelectedOptions()) {
                        title = android.support.v4.media.f_2.b(title, "/").append(option.getValue()).toString();
                    }
                } else {
                    title = "";
                }
                // Each variant adds one line ending in its basket quantity, an arrow and the map's
                // value, for example 3 -> 1 when three units are in the basket and the map holds
                // 1.
                message = androidx.activity.result.a_2.c(message, title, " : ").append(BelritoApplication.instance.getVariantQuantities().get(variantId)).append(" -> ")
                        .append(((HashMap) results[0]).get(variantId)).append("\n").toString();
            }
            CommonBasketActivity activity = callback.this$0;
            DialogHelper dialogHelper = new DialogHelper(activity);
            // Created before the dialog so that DialogClickListener can run it, with the same
            // results, when the positive button is pressed.
            ArgsRunnable confirmTask = new ArgsRunnable(callback, results, 2);
            dialogHelper.dialogBuilder = new BelritoAlertDialogBuilder(activity,
                    BelritoApplication.instance.getResources().getString(R.string.basket_out_of_stock_title).toUpperCase(),
                    BelritoApplication.instance.getResources().getString(R.string.basket_out_of_stock_content) + "\n" + message, null, null,
                    R.drawable.stockalert, -1);
            dialogHelper.dialogBuilder.show();
            DialogHelper.applyFonts(dialogHelper.dialogBuilder, dialogHelper.context);
            dialogHelper.dialogBuilder.getPositiveButton().setAllCaps(true);
            dialogHelper.dialogBuilder.getPositiveButton().setText(BelritoApplication.instance.getResources().getString(R.string.basket_out_of_stock_button));
            DialogHelper.applySecondaryStyle(dialogHelper.context, dialogHelper.dialogBuilder.getPositiveButton());
            dialogHelper.dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);
            dialogHelper.dialogBuilder.getPositiveButton().setOnClickListener(new DialogClickListener(dialogHelper, confirmTask, 1));
        } else {
            // Both buttons stay disabled for the rest of this task; nothing here enables them
            // again on either the token or the no-token path.
            callback.this$0.checkoutButton.setEnabled(false);
            callback.this$0.paymentButton.setEnabled(false);
            CheckoutAnalytics checkoutAnalytics = CheckoutAnalytics.getInstance();
            String checkoutType;
            if (webCheckout) {
                checkoutType = "Web_Checkout";
            } else {
                checkoutType = "Native";
            }
            // totalPrice is narrowed to float for the generic tracker event; the later trackers
            // read the amount from the checkout object instead.
            float total = (float) callback.this$0.totalPrice;
            GraphNode.Basket checkout = BelritoApplication.instance.checkout;
            Objects.requireNonNull(checkoutAnalytics);
            // Every tracker call depends on a non-null application checkout, but the user check
            // after this block runs either way.
            if (checkout != null) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                Float boxedTotal = total;
                // boxedTotal is autoboxed from a primitive, so it is never null and value always
                // equals total.
                Float value = boxedTotal == null ? Float.valueOf(0.0F) : boxedTotal;
                AnalyticsEvent event = tracker.event;
                Objects.requireNonNull(event);
                event.category = AnalyticsEvent.EventCategory.CHECKOUT_TYPE.toString();
                event.source = AnalyticsEvent.Source.BASKET.toString();
                event.label = checkoutType;
                event.value = value;
                tracker.send(event);
                // Flags are checked per tracker, so any subset of Klaviyo, AppsFlyer, Firebase and
                // Adjust may receive an event.
                if (FeatureFlags.isKlaviyoEnabled()) {
                    com.facebook.login.k_2.b("Checkout Created", EventPayloads.toJson(new CheckoutEventPayload(checkout)),
                            "https://a.klaviyo.com/client/events/?company_id=YOUR_KLAVIYO_COMPANY_ID");
                }
                AnalyticsTracker.getInstance().trackCheckoutType(checkoutType);
                Objects.requireNonNull(AnalyticsTracker.getInstance());
                if (FeatureFlags.isAppsFlyerEnabled()) {
                    HashMap<String, Object> eventValues = new HashMap<>();
                    // Price and currency are added only when the checkout has a total price; the
                    // content and quantity keys are always sent.
                    if (checkout.getTotalPrice() != null) {
                        eventValues.put("af_price", checkout.getTotalPrice().getAmount());
                        eventValues.put("af_currency", checkout.getTotalPrice().getCurrencyCode().toString());
                    }
                    ArrayList<Object> contentIds = new ArrayList<>();
                    ArrayList<Object> contentTypes = new ArrayList<>();
                    // Quantities are summed per variant, while product ids and types are kept once
                    // each. For example, two variants of one product with quantities 2 and 1 give
                    // one content id and af_quantity 3. Null product types are left out, and
                    // variants with no product still add to the quantity.
                    Iterator iterator = BasketIterators.basketKeys(BelritoApplication.instance);
                    while (iterator.hasNext()) {
                        String variantId = (String) iterator.next();
                        quantity += BelritoApplication.instance.getVariantQuantities().get(variantId);
                        Product product = ProductRepository.findProductByVariantId(variantId);
                        if (product != null) {
                            if (product.getProductType() != null && !contentTypes.contains(product.getProductType())) {
                                contentTypes.add(product.getProductType());
                            }
                            if (!contentIds.contains(product.getId())) {
                                contentIds.add(product.getId());
                            }
                        }
                    }
                    eventValues.put("af_content_id", contentIds);
                    eventValues.put("af_content_type", contentTypes);
                    eventValues.put("af_quantity", quantity);
                    AppsFlyerLib.getInstance()
                            .logEvent(BelritoApplication.instance.getApplicationContext(), "af_initiated_checkout", eventValues);
                }
                AnalyticsTracker firebaseTracker = AnalyticsTracker.getInstance();
                Objects.requireNonNull(firebaseTracker);
                if (FeatureFlags.isFirebaseEnabled()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("currency", checkout.getCurrencyCode().toString());
                    bundle.putDouble("value", AppUtils.toDouble(checkout.getTotalPrice().getAmount()));
                    // The coupon is the set's toString form, for example [SAVE10] for one code,
                    // and is omitted when the set is null or empty.
                    Set<String> discountCodes = BelritoApplication.instance.appliedDiscountCodes;
                    if (discountCodes != null && !discountCodes.isEmpty()) {
                        bundle.putString("coupon", BelritoApplication.instance.appliedDiscountCodes.toString());
                    }
                    ArrayList<FirebaseItem> items = new ArrayList<>();
                    Iterator iterator = androidx.constraintlayout.core.state.q_2.a(checkout);
                    while (iterator.hasNext()) {
                        GraphNode.CartItemModel lineItem = (GraphNode.CartItemModel) iterator.next();
                        FirebaseItem item = new FirebaseItem();
                        // An item is still added when its node, variant or product is missing,
                        // with its fields left at their defaults, so the array gets one entry per
                        // element the iterator yields. The id here is the product's id.
                        if (lineItem.getNode() != null && lineItem.getNode().getVariant() != null && lineItem.getNode().getVariant().getProduct() != null) {
                            item.itemId = lineItem.getNode().getVariant().getProduct().getId().value;
                            item.itemName = lineItem.getNode().getTitle();
                            item.quantity = lineItem.getNode().getQuantity();
                            if (lineItem.getNode().getVariant() != null && lineItem.getNode().getVariant().getPrice() != null) {
                                item.itemPrice = AppUtils.toDouble(lineItem.getNode().getVariant().getPrice().getAmount());
                            }
                        }
                        items.add(item);
                    }
                    Parcelable[] parcelables = new Parcelable[items.size()];
                    for (int index = 0; index < items.size(); index++) {
                        parcelables[index] = firebaseTracker.createItemBundle(items.get(index).itemId, items.get(index).itemName,
                                items.get(index).quantity, items.get(index).itemPrice);
                    }
                    bundle.putParcelableArray("items", parcelables);
                    firebaseTracker.firebaseAnalytics.logEvent("begin_checkout", bundle);
                }
                AnalyticsTracker adjustTracker = AnalyticsTracker.getInstance();
                Objects.requireNonNull(adjustTracker);
                // Requires both the flag and a loaded token map; the event token is the map's
                // checkout_type entry.
                if (FeatureFlags.isAdjustEnabled() && adjustTracker.adjustTokens != null) {
                    AdjustEvent adjustEvent = new AdjustEvent(adjustTracker.adjustTokens.get("checkout_type"));
                    String currency = checkout.getCurrencyCode().toString();
                    // Each value is added as both a callback parameter and a partner parameter
                    // under the same key.
                    adjustEvent.addCallbackParameter("currency", currency);
                    adjustEvent.addPartnerParameter("currency", currency);
                    String totalValue = String.valueOf(AppUtils.toDouble(checkout.getTotalPrice().getAmount()));
                    adjustEvent.addCallbackParameter("value", totalValue);
                    adjustEvent.addPartnerParameter("value", totalValue);
                    Set<String> discountCodes = BelritoApplication.instance.appliedDiscountCodes;
                    if (discountCodes != null && !discountCodes.isEmpty()) {
                        String coupon = BelritoApplication.instance.appliedDiscountCodes.toString();
                        adjustEvent.addCallbackParameter("coupon", coupon);
                        adjustEvent.addPartnerParameter("coupon", coupon);
                    }
                    ArrayList<FirebaseItem> items = new ArrayList<>();
                    Iterator iterator = androidx.constraintlayout.core.state.q_2.a(checkout);
                    while (iterator.hasNext()) {
                        GraphNode.CartItemModel lineItem = (GraphNode.CartItemModel) iterator.next();
                        FirebaseItem item = new FirebaseItem();
                        // Only the node is checked here, and itemId comes from the line item's own
                        // id rather than the product's, unlike the Firebase event.
                        if (lineItem.getNode() != null) {
                            item.itemId = lineItem.getNode().getId().value;
                            item.itemName = lineItem.getNode().getTitle();
                            item.quantity = lineItem.getNode().getQuantity();
                            if (lineItem.getNode().getVariant() != null && lineItem.getNode().getVariant().getPrice() != null) {
                                item.itemPrice = AppUtils.toDouble(lineItem.getNode().getVariant().getPrice().getAmount());
                            }
                        }
                        items.add(item);
                    }
                    Parcelable[] parcelables = new Parcelable[items.size()];
                    for (int index = 0; index < items.size(); index++) {
                        parcelables[index] = adjustTracker.createItemBundle(items.get(index).itemId, items.get(index).itemName,
                                items.get(index).quantity, items.get(index).itemPrice);
                    }
                    // Adjust parameters are strings, so the item bundles are joined by
                    // Arrays.toString into one bracketed, comma-separated value.
                    String itemsValue = Arrays.toString(parcelables);
                    adjustEvent.addCallbackParameter("items", itemsValue);
                    adjustEvent.addPartnerParameter("items", itemsValue);
                    Adjust.trackEvent(adjustEvent);
                }
            }
            UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
            // A missing user or token becomes an empty string, so only a user with a non-empty
            // access token goes through prepareCheckout; everyone else starts checkout directly.
            if (!TextUtils.isEmpty(user != null && user.getAccessToken() != null ? user.getAccessToken() : "")) {
                callback.this$0.progressLayout.setVisibility(View.VISIBLE);
                // The result comes back through BasketResultCallback2, which carries webCheckout
                // along and posts a CheckoutResumeTask.
                CheckoutService.prepareCheckout(new BasketResultCallback2(callback, webCheckout));
            } else {
                CommonBasketActivity.startCheckout(callback.this$0, webCheckout);
            }
        }
    }
}
