package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ProductRepository;
import app.callbacks4.BasketCheckedChangeListener;
import app.callbacks4.BasketCheckoutClickListener;
import app.callbacks4.BasketRefreshCallback;
import app.callbacks4.BasketCallback3;
import app.callbacks4.BasketCheckoutTask;
import app.callbacks4.BasketCouponCallback;
import app.callbacks4.BasketRefreshCallback2;
import app.callbacks4.BasketRefreshCallback3;
import app.callbacks4.BasketErrorTask;
import app.callbacks4.BasketUpdateCallback;
import app.listeners.FeaturedProductBinder;
import app.queries.RemoveGiftCardQuery;
import app.shopify.ApplyDiscountCallback;
import app.shopify.CategoryProductsHandler;
import app.shopify.CheckoutLineItemsMutation;
import app.shopify.CheckoutMutationCallback;
import app.shopify.CheckoutQuery;
import app.shopify.CheckoutService;
import app.shopify.GiftCardHandler;
import app.shopify.GetCheckoutByIdCallback;
import app.shopify.GiftCardsAppendMutation;
import app.shopify.MutationResultRunnable;
import app.shopify.NodeWriter;
import app.shopify.QueryBuilder;
import app.shopify.ReadyCheckFunction;
import app.shopify.RemoveGiftCardCallback;
import app.shopify.ResultCallback;
import app.shopify.ResultListener;
import app.shopify.UpdateLineItemsCallback;
import builders.CheckoutCreateMutation;
import com.belrito.R;
import graph.RetryPolicy;
import graphql.GraphQlWriter;
import gql.InputValue;
import java.util.LinkedHashMap;
import java.util.Map;
import models.ProductFilter;
import variants.VariantFields;
import models.CartItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.CommonBasketAdapter2;

import java.util.ArrayList;
import java.util.List;

import analytics.AppUtils;
import graph.GraphNode;

/** The basket screen: its list and actions. */
public class CommonBasketActivity extends BelritoBaseActivity {
    public RelativeLayout progressLayout;
    public View infoLayout;
    /** Whether a basket screen is on screen now. */
    public static boolean active;

    public TextView totalText, discountCodeText;
    public EditText giftCardInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_basket);
        // Several fields name the same view. Showing or hiding through any of them changes the one
        // view.
        progressLayout = loadingLayout = findViewById(R.id.basketProgress);
        progressView = progressLayout;
        totalText = findViewById(R.id.basketTotal);
        discountLayout = findViewById(R.id.basketDiscountLayout);
        // The box with the discount field and its Apply button: a code typed there is applied at Checkout.
        discountCodeLayout = findViewById(R.id.basketDiscountCodeLayout);
        discountInput = discountCodeInput = couponEditText = findViewById(R.id.basketDiscountEt);
        discountButton = applyDiscountButton = applyCodeButton = couponButton = findViewById(R.id.basketDiscountBtn);
        discountClearButton = findViewById(R.id.basketDiscountClearBtn);
        discountCodeText = findViewById(R.id.basketDiscountCodeText);
        giftCardInput = findViewById(R.id.basketGiftCardEt);
        checkoutButton = primaryButton = findViewById(R.id.basketCheckoutBtn);
        paymentButton = secondaryButton = findViewById(R.id.basketPaymentBtn);
        adapter = cartAdapter = new CommonBasketAdapter2(this, BelritoApplication.instance.getVariantQuantities(), progressLayout);
        RecyclerView list = findViewById(R.id.basketList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The field is read and trimmed at click time, not when the listener is set.
        discountButton.setOnClickListener(v -> applyDiscountCode(discountInput.getText().toString().trim(), AppUtils.isWebCheckoutEnabled()));
        discountClearButton.setOnClickListener(v -> removeDiscountCode());
        findViewById(R.id.basketGiftCardBtn).setOnClickListener(v -> addGiftCard(giftCardInput.getText().toString().trim()));
        findViewById(R.id.basketGiftCardRemoveBtn).setOnClickListener(v -> removeGiftCard());
        // A code typed and not yet applied is applied first; else UiAction kind 1 goes on to proceedToCheckout.
        checkoutButton.setOnClickListener(new app.callbacks4.BasketCheckoutClickHandler(this, 0));
        // The native checkout's pay button offers the shop's payment options first (ClickHandler2 kind 0).
        paymentButton.setOnClickListener(new app.callbacks4.ClickHandler2(this, 0));
        models.AppConfig payment = ProductRepository.getPaymentSettings(io.realm.Realm.getDefaultInstance());
        // Shown only for the native checkout, and only when the shop has at least one payment
        // option.
        paymentButton.setVisibility(!AppUtils.isWebCheckoutEnabled() && payment != null && payment.getPaymentOptions() != null
                && !payment.getPaymentOptions().isEmpty() ? View.VISIBLE : View.GONE);
        // The codes queued at start-up (the shop's codes) are applied when the basket opens.
        checkStock(() -> {
            if (BelritoApplication.instance.getPendingCodes() != null) {
                applyPendingCode(BelritoApplication.instance.getPendingCodes().iterator().next(), AppUtils.isWebCheckoutEnabled());
            }
        });
        loadWidgetProducts();
        loadProtection();
    }

    /**
     * The cart protection offer, when the shop's data turns it on: its switch adds or takes off the protection
     * variant (BasketCheckedChangeListener); BasketRefreshCallback shows its price, or no coverage when the
     * storefront no longer sells it.
     */
    private void loadProtection() {
        // With no protection offer, the switch and its text are never bound and optionId stays
        // unset.
        CartItem protection = model.FeatureFlags.getCartProtection();
        if (protection == null) {
            return;
        }
        optionId = protection.getId();
        protectionView = findViewById(R.id.basketProtectionSwitch);
        protectionText = findViewById(R.id.basketProtectionText);
        ((android.widget.CompoundButton) protectionView).setChecked(BelritoApplication.instance.getVariantQuantities().containsKey(optionId));
        ((android.widget.CompoundButton) protectionView).setOnCheckedChangeListener(new BasketCheckedChangeListener(this));
        BasketRefreshCallback offered = new BasketRefreshCallback(this);
        ArrayList<String> ids = new ArrayList<>();
        ids.add(optionId);
        CheckoutService.getVariantsBatch(ids, callback((success, results) -> runOnUiThread(() -> {
            // A failed request counts as no variant, so the offer shows as not available.
            List<?> variants = success ? (List<?>) results[0] : new ArrayList<>();
            GraphNode.ProductVariant v = variants.isEmpty() ? null : (GraphNode.ProductVariant) variants.get(0);
            if (v != null && Boolean.TRUE.equals(v.getAvailableForSale())) {
                // The price goes to the callback already formatted in the variant's currency.
                offered.onResult(true, new Object[]{CommonBasketAdapter2.formatPrice(AppUtils.toDouble(v.getPrice().getAmount()), v.getPrice().getCurrencyCode())});
            } else {
                offered.onResult(false, new Object[0]);
            }
        })));
    }

    /** Asks the storefront for the lines' variants: their names and prices, and which are no longer available. */
    public void checkStock(Runnable then) {
        // A copy, so the answer is matched against the ids actually asked, even if the basket
        // changes meanwhile.
        ArrayList<String> ids = new ArrayList<>(adapter.itemIds);
        // An empty basket sends no request and shows no progress. Then is not run.
        if (ids.isEmpty()) {
            refreshTotals();
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        CheckoutService.getVariantsBatch(ids, callback((success, results) -> runOnUiThread(() -> {
            progressLayout.setVisibility(View.GONE);
            // On failure, the earlier variants and unavailable flags are kept as they were.
            if (success) {
                // Every asked id starts out unavailable, and only variants answered as for sale
                // are cleared. A variant the storefront no longer returns therefore stays
                // unavailable.
                adapter.unavailableIds.clear();
                adapter.unavailableIds.addAll(ids);
                for (Object o : (List<?>) results[0]) {
                    GraphNode.ProductVariant v = (GraphNode.ProductVariant) o;
                    GraphNode.ProductData product = v.getProduct();
                    // The line's name is "product title - variant title", such as "Shirt - Blue".
                    // Without a product it is just "Blue".
                    adapter.variants.put(v.getId().value, CartItem.of(v.getId().value, product == null ? null : product.getId().value,
                            (product == null ? "" : product.getTitle() + " - ") + v.getTitle(), AppUtils.toDouble(v.getPrice().getAmount()),
                            v.getPrice().getCurrencyCode(), Boolean.TRUE.equals(v.getAvailableForSale()), v.getQuantityAvailable()));
                    if (Boolean.TRUE.equals(v.getAvailableForSale())) {
                        adapter.unavailableIds.remove(v.getId().value);
                    }
                }
            }
            refreshBasket();
            refreshTotals();
            if (then != null) {
                then.run();
            }
        })));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // True only between onStart and onStop of a basket screen.
        active = true;
    }

    @Override
    protected void onStop() {
        active = false;
        super.onStop();
    }

    /** Brings the rows, totals and the cart count in line with the changed (already kept) quantities. */
    public void updateBasket() {
        refreshBasket();
        refreshTotals();
        EventBus.getDefault().post(new events.BasketUpdatedEvent());
        // The checkout follows the basket; the first change makes it.
        if (BelritoApplication.instance.hasCheckout()) {
            updateCheckout(ProductRepository.getBasketLineItems(), AppUtils.isWebCheckoutEnabled());
        } else if (!adapter.itemIds.isEmpty()) {
            loadCart(adapter.itemIds.get(0), true);
        }
    }

    /** Removes the basket line at the position and keeps the basket without it. */
    public void removeItem(int position) {
        // The position indexes adapter.itemIds. The id at that position is removed both from the
        // list and from the app's basket.
        BelritoApplication.instance.removeCartItem(adapter.itemIds.remove(position));
        updateBasket();
    }

    /** The coupon field and the basket search field, each in a layout shown on demand. */
    public View couponLayout, searchLayout;
    public EditText couponEditText, searchEditText;

    // The basket's buttons, discount fields and overlays (the callers name some of them two ways).
    public View checkoutButton, paymentButton, primaryButton, secondaryButton, applyDiscountButton, applyCodeButton,
            discountButton, discountClearButton, discountCodeLayout, progressView, protectionView;
    public View couponButton;
    public FrameLayout discountLayout;
    public EditText discountInput, discountCodeInput;
    public RelativeLayout loadingLayout;
    public TextView protectionText;
    /** The basket lines. */
    public CommonBasketAdapter2 adapter, cartAdapter;
    /** The variant of the basket option that its switch adds or removes (such as cart protection). */
    public String optionId;
    /** The checkout's total, as the basket shows it. */
    public double totalPrice;
    /** A checkout is being started from the basket. */
    public static boolean checkoutInProgress;

    /** Redraws the basket lines (the callers name it several ways). */
    public void refreshBasket() {
        if (adapter != null) {
            adapter.update();
        }
    }

    public void refreshCart() {
        refreshBasket();
    }

    public void reloadCart() {
        refreshBasket();
    }

    public void updateCart() {
        refreshBasket();
    }

    /** Redraws lines and totals after the checkout changed. */
    public void reloadBasket() {
        refreshBasket();
        refreshTotals();
    }

    /** Takes the total from the checkout. */
    public void refreshTotals() {
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        // A checkout with the basket's lines has the discounts and gift cards; otherwise the lines' sum.
        if (checkout != null && checkout.getPaymentDue() != null && BelritoApplication.instance.isCheckoutSynced()) {
            totalPrice = AppUtils.toDouble(checkout.getPaymentDue().getAmount());
        } else {
            totalPrice = adapter.getTotal();
        }
        // The currency is the first variant's. With no variants known yet, formatPrice gets null.
        String currency = adapter.variants.isEmpty() ? null : adapter.variants.values().iterator().next().getCurrencyCode();
        totalText.setText(CommonBasketAdapter2.formatPrice(totalPrice, currency));
        // The code applied to the checkout shows beside its Remove button, also once the discount field is hidden.
        List<Object> codes = new ArrayList<>();
        if (checkout != null && checkout.getDiscountApplications() != null) {
            for (GraphNode.DiscountModel discount : checkout.getDiscountApplications().getEdges()) {
                // Only discounts carrying a code are listed; discount applications without a code
                // are left out.
                if (discount.getNode().get("code") != null) codes.add(discount.getNode().get("code"));
            }
        }
        discountCodeText.setText(android.text.TextUtils.join(", ", codes));
    }

    public void updateSummary() {
        refreshTotals();
    }

    /** Shows the checkout's lines and totals; refresh also redraws the lines. */
    public void showCart(GraphNode.Basket checkout, boolean refresh) {
        // Stored first, because refreshTotals reads the app's checkout.
        BelritoApplication.instance.setCheckout(checkout);
        progressLayout.setVisibility(View.GONE);
        refreshTotals();
        if (refresh) {
            refreshBasket();
        }
    }

    /** Empties the discount field and lets it be used again. */
    public void resetDiscountInput() {
        discountInput.setText("");
        discountInput.setEnabled(true);
        discountButton.setEnabled(true);
    }

    /** The checkout buttons work again after a failed attempt. */
    public void retryCheckout(boolean cash) {
        progressLayout.setVisibility(View.GONE);
        checkoutButton.setEnabled(true);
        paymentButton.setEnabled(true);
        applyDiscountButton.setEnabled(true);
    }

    /** What closing the order success dialog does: the basket is left. */
    public Runnable getOrderInfo() {
        return this::finish;
    }

    /** Applies each code (the callers name it several ways); the codes go through the queue the checkout applies them from. */
    public void applyDiscountCodes(ArrayList<String> codes, boolean webCheckout) {
        for (String code : codes) {
            applyDiscountCode(code, webCheckout);
        }
    }

    public void applyPendingCode(String code, boolean webCheckout) {
        applyDiscountCode(code, webCheckout);
    }

    /** Applies the code to the checkout; the result comes to DiscountResultTask. */
    public void applyDiscountCode(String code, boolean webCheckout) {
        // The code leaves the queue before it is tried, so a failed code is not tried again from
        // the queue.
        if (BelritoApplication.instance.pendingCodes != null) {
            BelritoApplication.instance.pendingCodes.remove(code);
        }
        progressLayout.setVisibility(View.VISIBLE);
        // If no checkout can be made, a new BasketCouponCallback hears the failure directly.
        withCheckout(() -> {
            GraphNode.CheckoutMutation mutation = GraphNode.mutation(AppUtils.getQueryDirectives(), checkoutField(
                    "checkoutDiscountCodeApplyV2", "discountCode", code));
            BelritoApplication.instance.getGraphClient().mutate(mutation)
                    .enqueue(new ApplyDiscountCallback(mutation, this, new BasketCouponCallback(this, code, webCheckout)));
        }, new BasketCouponCallback(this, code, webCheckout)::onComplete);
    }

    /** Takes the discount code off the checkout. */
    public void removeDiscountCode() {
        // With no checkout there is nothing to remove, and no progress is shown.
        if (!BelritoApplication.instance.hasCheckout()) {
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        GraphNode.CheckoutMutation mutation = GraphNode.mutation(AppUtils.getQueryDirectives(), checkoutField("checkoutDiscountCodeRemove", null, null));
        // CheckoutMutationCallback kind 1 keeps the answered checkout; the basket's discount fields and lines follow (DiscountResultRunnable).
        BelritoApplication.instance.getGraphClient().mutate(mutation).enqueue(new CheckoutMutationCallback(mutation, new BasketCallback3(this, true), 1));
    }

    /** Adds the gift card to the checkout (GiftCardHandler keeps it). */
    public void addGiftCard(String code) {
        progressLayout.setVisibility(View.VISIBLE);
        ResultListener done = (success, data) -> runOnUiThread(new BasketErrorTask(this, success, data));
        withCheckout(() -> {
            ArrayList<String> codes = new ArrayList<>();
            codes.add(code);
            GraphNode.CheckoutMutation mutation = GraphNode.mutation(AppUtils.getQueryDirectives(), new GiftCardsAppendMutation(codes));
            BelritoApplication.instance.getGraphClient().mutate(mutation).enqueue(new GiftCardHandler(mutation, done, codes, 1));
        }, done);
    }

    /** Takes the checkout's first applied gift card off. */
    public void removeGiftCard() {
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        // With no applied gift card, nothing is sent.
        if (checkout == null || checkout.getAppliedGiftCards() == null || checkout.getAppliedGiftCards().isEmpty()) {
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // Only the first applied gift card is removed per call.
        graphql.CheckoutIdWrapper id = checkout.getAppliedGiftCards().get(0).getId();
        GraphNode.CheckoutMutation mutation = GraphNode.mutation(AppUtils.getQueryDirectives(), new RemoveGiftCardQuery(id));
        BelritoApplication.instance.getGraphClient().mutate(mutation).enqueue(new RemoveGiftCardCallback(mutation,
                callback((success, data) -> runOnUiThread(new BasketErrorTask(this, success, data))), id));
    }

    /**
     * Adapts a ResultListener to a ResultCallback, passing the success flag and results through
     * unchanged.
     */
    private static ResultCallback callback(ResultListener listener) {
        return new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                listener.onResult(success, results);
            }
        };
    }

    /** A checkout mutation on the current checkout with one string argument (or none), selecting its errors and checkout. */
    private static GraphNode.MutationDefinition checkoutField(String field, String argument, String value) {
        // The checkout id is read when the mutation is written, not when this is called, so a
        // checkout must exist by then.
        return new GraphNode.MutationDefinition() {
            @Override
            public void define(GraphNode.CheckoutMutation m) {
                // With an argument this writes, after the field,
                // (discountCode:"SAVE10",checkoutId:"…"){checkoutUserErrors{code,field,message},checkout{…}}.
                // Without one it writes just the checkoutId argument.
                m.startField(field);
                m.builder.append('(');
                if (argument != null) {
                    m.builder.append(argument).append(':');
                    GraphQlWriter.appendQuotedString(m.builder, value);
                    // The comma separates the argument from checkoutId.
                    m.builder.append(',');
                }
                m.builder.append("checkoutId:");
                GraphQlWriter.appendQuotedString(m.builder, BelritoApplication.instance.checkout.getId().value);
                m.builder.append("){checkoutUserErrors{code,field,message},checkout{");
                new CheckoutQuery().define(new GraphNode.CheckoutFieldWriter(m.builder));
                m.builder.append("}}");
            }
        };
    }

    /** Runs next once a checkout with the basket's lines exists: creates one when there is none or the basket changed. */
    public void withCheckout(Runnable next, ResultListener onFailure) {
        // All three must hold: a checkout exists, it has not expired, and it has the basket's
        // lines. Otherwise a new one is made.
        if (BelritoApplication.instance.hasCheckout() && !BelritoApplication.instance.isCheckoutExpired()
                && BelritoApplication.instance.isCheckoutSynced()) {
            next.run();
            return;
        }
        createCheckout((success, data) -> {
            if (success) {
                // The logged-in customer (if any) is associated with the new checkout.
                if (ProductRepository.getCurrentUser(io.realm.Realm.getDefaultInstance()) != null) {
                    // next waits for the association but runs whatever its outcome, on the main
                    // thread.
                    CheckoutService.associateCheckoutCustomer((ok, more) -> runOnUiThread(next));
                } else {
                    next.run();
                }
            } else {
                onFailure.onResult(false, data);
            }
        });
    }

    /** Makes a checkout with the basket's lines; the listener hears the outcome on the main thread. */
    private void createCheckout(ResultListener created) {
        GraphNode.CheckoutInput input = new GraphNode.CheckoutInput();
        input.h = InputValue.ofList(ProductRepository.getBasketLineItems());
        GraphNode.CheckoutMutation mutation = GraphNode.mutation(AppUtils.getQueryDirectives(), new CheckoutCreateMutation(input));
        BelritoApplication.instance.getGraphClient().mutate(mutation).enqueue(result -> {
            // A checkout user error comes marked "UE " (CheckoutCreateTask): its message is told without the marker.
            runOnUiThread(new MutationResultRunnable(result, mutation, (success, data) -> created.onResult(success,
                    data.length > 0 && String.valueOf(data[0]).startsWith("UE ") ? new Object[]{((String) data[0]).substring(3)} : data)));
            return null;
        });
    }

    /** Replaces the checkout's lines with the basket's (CheckoutLineItemsMutation); with no checkout, there are none to replace. */
    public void updateCheckout(List<GraphNode.LineItemInput> lineItems, boolean webCheckout) {
        if (!BelritoApplication.instance.hasCheckout()) {
            // Without a checkout only the progress is hidden; the next withCheckout makes one with
            // the current lines.
            progressLayout.setVisibility(View.GONE);
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // A copy of the lines goes into the mutation.
        GraphNode.CheckoutMutation mutation = GraphNode.mutation(AppUtils.getQueryDirectives(), new CheckoutLineItemsMutation(new ArrayList<>(lineItems)));
        // A refusal (such as a quantity beyond the stock, {error: false, message}) makes the checkout again (ActivityRunnable).
        BelritoApplication.instance.getGraphClient().mutate(mutation).enqueue(new UpdateLineItemsCallback(mutation, new BasketUpdateCallback(this)));
    }

    /** Makes the checkout from the basket, the first variant given; CheckoutResultRunnable goes on. */
    public void loadCart(String variantId, boolean refresh) {
        progressLayout.setVisibility(View.VISIBLE);
        createCheckout(new BasketRefreshCallback3(this, refresh));
    }

    /** Loads the checkout with the id, asked again while it is not ready; BasketLoadRunnable shows it. */
    public void loadCheckout(String checkoutId, boolean refresh) {
        progressLayout.setVisibility(View.VISIBLE);
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new QueryBuilder(checkoutId));
        ResultCallback loaded = callback(new BasketRefreshCallback2(this, refresh));
        BelritoApplication.instance.getGraphClient().query(query).enqueue(null,
                new RetryPolicy(3, 1000L, 1.2f, new ReadyCheckFunction(loaded), null), new GetCheckoutByIdCallback(query, loaded));
    }

    /**
     * Makes a new checkout when the old one is gone; the callback (BasketFetchCallback, with the failed
     * update's results) hears the outcome, else a failure shows its error.
     */
    public void recreateCheckout(analytics.ResultCallback recreated) {
        progressLayout.setVisibility(View.VISIBLE);
        // The old checkout is dropped first, so the one shown afterward is the one withCheckout
        // makes.
        BelritoApplication.instance.setCheckout(null);
        withCheckout(() -> {
            showCart(BelritoApplication.instance.checkout, true);
            if (recreated != null) {
                recreated.onResult2(true);
            }
        }, (success, data) -> {
            retryCheckout(false);
            if (recreated != null) {
                recreated.onResult2(false);
            } else {
                new BasketErrorTask(this, false, data).run();
            }
        });
    }

    /** The checkout is ready: the checkout buttons work. */
    public void onCheckoutReady() {
        checkoutButton.setEnabled(true);
        paymentButton.setEnabled(true);
        applyDiscountButton.setEnabled(true);
    }

    /**
     * The checkout button: from a checkout with the basket's lines, BasketCheckoutClickListener starts the checkout
     * (the stock check first); when no checkout can be made (such as for a line beyond its stock), the stock check
     * tells why.
     */
    public void proceedToCheckout() {
        // When no checkout can be made, the failure is passed on, so the stock check can tell
        // whether a short line is the reason.
        withCheckout(() -> new BasketCheckoutClickListener(this, null, null).onClick(checkoutButton),
                (success, data) -> checkStockBeforeCheckout(data));
    }

    /**
     * The stock check before checkout (GiftCardHandler kind 0, ProductVariantsCallback): BasketCheckoutTask shows
     * the lines beyond their stock or starts the checkout. failure: why no checkout could be made, or null.
     */
    public void checkStockBeforeCheckout(Object[] failure) {
        progressLayout.setVisibility(View.VISIBLE);
        // A copy of the quantities, so the check compares against the basket as it was when asked.
        LinkedHashMap<String, Integer> quantities = new LinkedHashMap<>(BelritoApplication.instance.getVariantQuantities());
        ArrayList<String> ids = new ArrayList<>(quantities.keySet());
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new GraphNode.GraphQLQuery() {
            @Override
            public void define(GraphNode.GraphQLWriter w) {
                w.nodes(ids, VariantFields.BATCH);
            }
        });
        BelritoApplication.instance.getGraphClient().query(query).enqueue(new GiftCardHandler(quantities,
                new StockCheckCallback(AppUtils.isWebCheckoutEnabled(), failure), query, 0));
    }

    /** Goes on to the checkout after the basket step. */
    public void continueCheckout(String code, boolean webCheckout, String label) {
        startCheckout(this, webCheckout);
    }

    /** Opens the checkout: the web page, or the app's own checkout (through the address book for a logged-in customer). */
    public static void startCheckout(CommonBasketActivity activity, boolean webCheckout) {
        // Set before the checkout screen starts.
        checkoutInProgress = true;
        activity.progressLayout.setVisibility(View.GONE);
        // The web checkout, or the native one, through the address choice when a customer is
        // logged in.
        activity.startActivity(new Intent(activity, webCheckout ? CommonWebCheckoutActivity.class
                : BelritoApplication.instance.customerLoggedIn ? CommonChooseAdressActivity.class : CommonCheckoutActivity.class));
    }

    /** A checkout request ended well: the checkout opens; reload redraws the basket first. */
    public static void completeCheckout(CommonBasketActivity activity, boolean reload) {
        if (reload) {
            activity.reloadBasket();
        }
        startCheckout(activity, AppUtils.isWebCheckoutEnabled());
    }

    /** Told the outcome of a checkout request. */
    public class CheckoutCallback {
        public final CommonBasketActivity outer = CommonBasketActivity.this;
    }

    /** Told the outcome of the stock check before checkout: the lines beyond their stock are flagged. */
    public class StockCheckCallback implements ResultListener {
        public final CommonBasketActivity this$0 = CommonBasketActivity.this;
        public final boolean webCheckout;
        public final Object[] failure;

        public StockCheckCallback(boolean webCheckout, Object[] failure) {
            this.webCheckout = webCheckout;
            this.failure = failure;
        }

        @Override
        public void onResult(boolean success, Object... results) {
            // Cleared first, so lines flagged by an earlier check don't stay flagged; a failed
            // check flags none.
            adapter.available.clear();
            if (success && results.length > 0) {
                adapter.available.putAll((Map<String, Integer>) results[0]);
            }
            refreshBasket();
            // Only when the checkout could not be made and no line is short is the original
            // failure shown. Any short line, or no failure, goes to BasketCheckoutTask.
            if (failure != null && adapter.available.isEmpty()) {
                // No line is short, so the checkout failed for another reason.
                retryCheckout(false);
                new BasketErrorTask(CommonBasketActivity.this, false, failure).run();
            } else {
                new BasketCheckoutTask(this, success, results, webCheckout).run();
            }
        }
    }

    /** Loads the products of the basket widget's collection (CategoryProductsHandler) into the widget under the lines. */
    private void loadWidgetProducts() {
        models.AppConfig config = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance());
        models.CartWidget widget = config == null ? null : config.getCartWidget();
        // The widget shows only when it is configured, enabled and has at least one section; only
        // the first section is used.
        if (widget == null || widget.getSections() == null || widget.getSections().isEmpty()
                || widget.getConfig() == null || !widget.getConfig().isEnabled()) {
            return;
        }
        models.CartWidgetSection section = widget.getSections().get(0);
        CommonBasketAdapter2.FeaturedProductHolder holder = new CommonBasketAdapter2.FeaturedProductHolder(findViewById(R.id.basketWidget));
        ProductFilter order = new ProductFilter();
        order.sortKey = GraphNode.ProductCollectionSortKeys.COLLECTION_DEFAULT;
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new NodeWriter(section.getCollectionId(), new ArrayList(), null, order));
        // The product count caps the list: a count of 4 with 10 products shows the first 4. A null
        // count shows all.
        BelritoApplication.instance.getGraphClient().query(query).enqueue(new CategoryProductsHandler(query, (products, pageInfo) ->
                new FeaturedProductBinder(adapter, products == null || section.getProductCount() == null ? products
                        : products.subList(0, Math.min(section.getProductCount(), products.size())),
                        section.getTitle(), findViewById(R.id.basketWidgetTitle), holder).run(), this));
    }

    /** The payment option sheet shown before the checkout when the shop offers options. */
    public com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment paymentOptionBottomSheet;

    public void startCheckout(boolean webCheckout) {
        startCheckout(this, webCheckout);
    }
}
