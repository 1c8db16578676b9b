/*
 * Handles three click kinds. Kind 0 reorders an order. When the order's q() has non-empty n()
 * text, it reports the reorder to the analytics tracker, an events endpoint, ecommerce tracking,
 * Adjust and Branch, each behind its FeatureFlags switch. Then, regardless of tracking, it clears
 * the cart, adds the order's line items to the basket and starts an add-to-cart request whose
 * ReorderCallback gets the adapter. Kind 1 dismisses a dialog and runs a callback half a second
 * later; any other kind opens a sorted showcase category.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.OrderShopifyAdapter;

import analytics.AnalyticsTracker;
import analytics.AppUtils;
import analytics.DialogHelper;
import analytics.EventTracker;
import analytics.ProductRepository;
import analytics.ShowcaseSectionBuilder;

import callbacks.ReorderCallback;

import graphql.CheckoutIdWrapper;

import loader.InitialDataLoader;

import ecommerce.EcommerceTracking;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import klaviyo.CustomerPayload;
import klaviyo.EventPayloads;
import klaviyo.OrderProperties;

import models.AnalyticsEvent;
import models.CartItem;
import models.CartVariantModel;
import model.FeatureFlags;
import models.ShowcaseModel;

public final class ReorderClickListener implements View.OnClickListener {
   /**
    * Selects the onClick branch; target and action must match the types that branch casts to.
    */
   public final int kind;

   public final Object target;
   public final Object action;

   public ReorderClickListener(final Object target, final Object action, final int kind) {
      this.kind = kind;
      this.target = target;
      this.action = action;
   }

   @Override
   public final void onClick(final View v) {
      switch (kind) {
         case 0: {
             final OrderShopifyAdapter adapter = (OrderShopifyAdapter) target;
             final graph.GraphNode.Order order = (graph.GraphNode.Order) action;
             // All tracking is skipped when q() or its n() text is null or empty, but the cart
             // rebuild after this block still runs.
             if (order.q() != null && !TextUtils.isEmpty(order.q().n())) {
                 Objects.requireNonNull(AnalyticsTracker.getInstance());
                 if (order.q() != null && order.q().n() != null) {
                     final EventTracker tracker = EventTracker.getInstance();
                     // The n() text is parsed as a float, so "12.50" is sent as 12.5. Non-numeric
                     // text throws NumberFormatException before any tracking or cart change
                     // happens.
                     final Float price = Float.parseFloat(order.q().n());
                     final Float value = price == null ? Float.valueOf(0.0F) : price;
                     // The tracker's shared event object is changed in place and then sent, so its
                     // action, category, value and platform keep these values after the send.
                     final AnalyticsEvent event = tracker.event;
                     event.action = AnalyticsEvent.EventType.ORDER_REORDER.toString();
                     event.category = AnalyticsEvent.EventCategory.ORDER.toString();
                     event.value = value;
                     event.platform = "ANDROID";
                     tracker.sendEvent(event);
                 }

                 // Posts a "Reorder Clicked" event whose properties come from the order and whose
                 // profile comes from a new CustomerPayload.
                 if (FeatureFlags.isKlaviyoEnabled()) {
                     EventPayloads.send(
                             "https://a.klaviyo.com/client/events/?company_id=YOUR_COMPANY_ID",
                             EventPayloads.buildEvent("Reorder Clicked",
                                     EventPayloads.toJson(new OrderProperties(order)),
                                     EventPayloads.buildProfile(EventPayloads.toJson(new CustomerPayload()))));
                 }

                 Objects.requireNonNull(EventTracker.getInstance());
                 if (FeatureFlags.isEcommerceEnabled()) {
                     // Each line item whose q() is null is skipped. Every other item is added with
                     // origin "reOrder" and the application's current basket id; the Adjust and
                     // Branch loops below use the same skip rule.
                     for (final graph.GraphNode.LineItemEntry node : order.p().n()) {
                         final graph.GraphNode.OrderLineItem lineItem = node.n();
                         if (lineItem.q() == null) {
                             continue;
                         }

                         // The cart item found by variant id supplies the selected option values
                         // appended to the name. For example, p() text Shirt with options Red and
                         // M gives Shirt-Red-M; with no cart item the name is p() alone.
                         final CartItem cartItem = ProductRepository.findCartItem(io.realm.Realm.getDefaultInstance(), lineItem.q().getId().a);
                         final StringBuilder productVariantName = new StringBuilder();
                         productVariantName.append(lineItem.p());
                         if (cartItem != null) {
                             for (final CartVariantModel cartVariantModel : cartItem.getSelectedOptions()) {
                                 productVariantName.append("-");
                                 productVariantName.append(cartVariantModel.getValue());
                             }
                         }

                         final String productVariantId = lineItem.q().getId().a;
                         final Double itemPrice = AppUtils.parsePrice(lineItem.n().n());
                         final Boolean onSale = lineItem.q().o() != null && AppUtils.parsePrice(lineItem.q().o().n()) != 0.0f;
                         // The price is rounded to a whole number, so 19.6 becomes 20. The parsed
                         // o().n() price is passed only when it is non-zero; otherwise null is
                         // passed.
                         EcommerceTracking.getInstance().addItem(productVariantId, productVariantName.toString(), lineItem.o(), Math.round(itemPrice.floatValue()), onSale.booleanValue() ? Double.valueOf(AppUtils.parsePrice(lineItem.q().o().n())) : null, order.q().getCurrencyCode(), "reOrder", BelritoApplication.instance.getBasketId(), null);
                     }
                 }

                 final EventTracker adjustTracker = EventTracker.getInstance();
                 // Runs only when the Adjust flag is on and the tracker holds a token map. Map.get
                 // yields null for the token if "order_reordered" is not a key.
                 if (FeatureFlags.isAdjustEnabled() && adjustTracker.adjustTokens != null) {
                     // One AdjustEvent is created before the loop and reused. Parameters from each
                     // line item processed so far are set on that same object, which is tracked
                     // once per item.
                     final AdjustEvent adjustEvent = new AdjustEvent(adjustTracker.adjustTokens.get("order_reordered"));
                     for (final graph.GraphNode.LineItemEntry node : order.p().n()) {
                         final graph.GraphNode.OrderLineItem lineItem = node.n();
                         if (lineItem.q() == null) {
                             continue;
                         }

                         final CartItem cartItem = ProductRepository.findCartItem(io.realm.Realm.getDefaultInstance(), lineItem.q().getId().a);
                         final StringBuilder productVariantName = new StringBuilder();
                         productVariantName.append(lineItem.p());
                         if (cartItem != null) {
                             for (final CartVariantModel cartVariantModel : cartItem.getSelectedOptions()) {
                                 productVariantName.append("-");
                                 productVariantName.append(cartVariantModel.getValue());
                             }
                         }

                         final String productVariantId = lineItem.q().getId().a;
                         final Double itemPrice = AppUtils.parsePrice(lineItem.n().n());
                         final Boolean onSale = lineItem.q().o() != null && AppUtils.parsePrice(lineItem.q().o().n()) != 0.0f;
                         adjustEvent.addCallbackParameter("productId", productVariantId);
                         adjustEvent.addPartnerParameter("productId", productVariantId);
                         final String variantName = productVariantName.toString();
                         adjustEvent.addCallbackParameter("variantName", variantName);
                         adjustEvent.addPartnerParameter("variantName", variantName);
                         final String quantity = String.valueOf(lineItem.o());
                         adjustEvent.addCallbackParameter("quantity", quantity);
                         adjustEvent.addPartnerParameter("quantity", quantity);
                         // The rounded price is formatted as a double, so 19.6 is sent as "20.0".
                         final String priceText = String.valueOf((double) Math.round(itemPrice.floatValue()));
                         adjustEvent.addCallbackParameter("price", priceText);
                         adjustEvent.addPartnerParameter("price", priceText);
                         // String.valueOf of a null Double yields the text "null", so an item that
                         // is not on sale sends that text as salePrice.
                         final String salePrice = String.valueOf(onSale.booleanValue()
                                 ? Double.valueOf(AppUtils.parsePrice(lineItem.q().o().n())) : null);
                         adjustEvent.addCallbackParameter("salePrice", salePrice);
                         adjustEvent.addPartnerParameter("salePrice", salePrice);
                         final String currency = order.q().getCurrencyCode();
                         adjustEvent.addCallbackParameter("currency", currency);
                         adjustEvent.addPartnerParameter("currency", currency);
                         adjustEvent.addCallbackParameter("origin", "reOrder");
                         adjustEvent.addPartnerParameter("origin", "reOrder");
                         final String basketId = BelritoApplication.instance.getBasketId();
                         adjustEvent.addCallbackParameter("basketId", basketId);
                         adjustEvent.addPartnerParameter("basketId", basketId);
                         Adjust.trackEvent(adjustEvent);
                     }
                 }

                 Objects.requireNonNull(EventTracker.getInstance());
                 if (FeatureFlags.isBranchEnabled()) {
                     // One BranchUniversalObject is shared by all iterations and overwritten for
                     // each line item. Each item then gets its own na.d_2 carrying that object,
                     // the basket id, the "order_created" string and the store currency, and c()
                     // is called on it with the application context.
                     final BranchUniversalObject universalObject = new BranchUniversalObject();
                     for (final graph.GraphNode.LineItemEntry node : order.p().n()) {
                         final graph.GraphNode.OrderLineItem lineItem = node.n();
                         if (lineItem.q() == null) {
                             continue;
                         }

                         final CartItem cartItem = ProductRepository.findCartItem(io.realm.Realm.getDefaultInstance(), lineItem.q().getId().a);
                         final StringBuilder productVariantName = new StringBuilder();
                         productVariantName.append(lineItem.p());
                         if (cartItem != null) {
                             for (final CartVariantModel cartVariantModel : cartItem.getSelectedOptions()) {
                                 productVariantName.append("-");
                                 productVariantName.append(cartVariantModel.getValue());
                             }
                         }

                         final String productVariantId = lineItem.q().getId().a;
                         final Double itemPrice = AppUtils.parsePrice(lineItem.n().n());
                         if (lineItem.q().o() != null) {
                             AppUtils.parsePrice(lineItem.q().o().n());
                         }
                         universalObject.i = "order_reorder";
                         universalObject.a = productVariantId;
                         universalObject.p = universalObject.m = BranchUniversalObject.b_2.PUBLIC;
                         final ContentMetadata metadata = new ContentMetadata();
                         // The productId metadata comes from the cart item when one exists;
                         // otherwise it comes from converting the s() id with
                         // AppUtils.toCheckoutId.
                         final String productId = cartItem != null ? cartItem.getProductId() : AppUtils.toCheckoutId(lineItem.q().s().getId());
                         metadata.C.put("productId", productId);
                         metadata.C.put("origin", "reOrder");
                         metadata.a = na.b_2.COMMERCE_PRODUCT;
                         metadata.h = (double) lineItem.o().intValue();
                         metadata.p = productVariantName.toString();
                         final Double amount = (double) Math.round(itemPrice.floatValue());
                         final na.e_2 currency = na.e_2.valueOf(order.q().getCurrencyCode());
                         metadata.i = amount;
                         metadata.j = currency;
                         universalObject.l = metadata;
                         final na.d_2 branchEvent = new na.d_2(na.a_2.INITIATE_PURCHASE);
                         final BranchUniversalObject[] objects = {universalObject};
                         Collections.addAll(branchEvent.f, objects);
                         final String basketId = BelritoApplication.instance.getBasketId();
                         branchEvent.b(io.branch.referral.r_2.TransactionID.getKey(), basketId);
                         branchEvent.e("order_created");
                         branchEvent.d(na.e_2.valueOf(BelritoApplication.instance.getStoreConfig().currencyCode));
                         branchEvent.c(BelritoApplication.instance.getApplicationContext());
                     }
                 }

                 // Strips any query part from the order id before the three order events, so
                 // "abc?key=1" becomes "abc". A null id string passes through unchanged.
                 if (order.getId() != null) {
                     String s = order.getId().a;
                     if (s != null && s.contains("?")) {
                         s = s.split("\\?")[0];
                     }

                     EventTracker.getInstance().trackOrderEvent(s, "order_reorder");
                     EventTracker.getInstance().trackOrderViewedAdjust(s, "order_reorder");
                     EventTracker.getInstance().trackOrderViewedBranch(s, "order_reorder");
                 }
             }

             final List<graph.GraphNode.LineItemEntry> nodes = order.p().n();
             final ArrayList<CheckoutIdWrapper> list = new ArrayList<>();
             // Clearing first makes the basket hold only this order's items, which are then added
             // by variant id with each item's o() value.
             BelritoApplication.instance.clearCart();

             // Line items with a null q() are left out of both the basket and the checkout id
             // list, so the two stay aligned item for item.
             for (final graph.GraphNode.LineItemEntry node2 : nodes) {
                 if (node2.n().q() != null) {
                     list.add(new CheckoutIdWrapper(AppUtils.toCheckoutId(node2.n().q().s().getId())));
                     final String value = node2.n().q().getId().a;
                     BelritoApplication.instance.addToBasket(AppUtils.toVariantId(value), node2.n().o());
                 }
             }

             // The progress layout is shown before the add-to-cart request starts; nothing in this
             // method hides it again.
             adapter.progressLayout.setVisibility(View.VISIBLE);
             InitialDataLoader.addToCart(new ReorderCallback(adapter), list);
             return;
         }

         case 1: {
            final DialogHelper helper = (DialogHelper) target;
            final Runnable callback = (Runnable) action;
            // Dismisses first, then posts the callback on the activity's handler after 500 ms.
            // helper.context must be a BelritoBaseActivity, or the cast fails.
            helper.dialogBuilder.dialog.dismiss();
            ((BelritoBaseActivity) helper.context).getHandler().postDelayed(callback, 500L);
            return;
         }

         default: {
            final ShowcaseSectionBuilder sectionBuiled = (ShowcaseSectionBuilder) target;
            final ShowcaseModel item = (ShowcaseModel) action;
            // Opens the category sorted by the item's sort key, honouring its hidden-products flag
            // and passing the item itself along.
            sectionBuiled.openSortedCategory(item.getCategoryId(), item.getSortKey(), item.isHideHiddenProducts(), item);
            return;
         }
      }
   }
}
