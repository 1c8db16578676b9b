/*
 * Handles completion of the create-product-review API call. A failure is logged with the request
 * and source and reported as false. On success it records the review in up to three analytics
 * channels, each behind its own check, then reports true to the ResultListener.
 */
package app.shopify;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belrito.BelritoApplication;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import analytics.EventTracker;
import common.AdjustManager;
import analytics.AnalyticsManager;
import model.FeatureFlags;

public class ReviewCreateCallback implements ApiCallback<Void> {

    public final CreateProductReviewRequest request;
    public final String source;
    public final String productId;
    public final ResultListener callback;

    public ReviewCreateCallback(CreateProductReviewRequest request, String source, ResultListener callback, String productId) {
        this.request = request;
        this.source = source;
        this.callback = callback;
        this.productId = productId;
    }

    @Override
    public void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        RequestErrorLogger.logRequestError(request, e, "AcmeApps", "/api/integration/productReview", source);
        callback.onResult(false);
    }

    @Override
    public void c(Void result, int statusCode, Map<String, List<String>> responseHeaders) {
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        String productId = this.productId;
        Objects.requireNonNull(analyticsManager);
        Objects.requireNonNull(AdjustManager.getInstance());
        // With the dashboard flag on, a review_create event is logged with entity=product and the
        // product id.
        if (FeatureFlags.isDashboardEnabled()) {
            HashMap parameters = androidx.constraintlayout.core.state.p_2.b("entity", "product", "id", productId);
            EventTracker.getInstance().logEvent("review_create", parameters);
        }
        AdjustManager adjustManager = AdjustManager.getInstance();
        Objects.requireNonNull(adjustManager);
        // Adjust tracking needs both the feature flag and a loaded eventTokens map.
        if (FeatureFlags.isAdjustEnabled() && adjustManager.eventTokens != null) {
            // The event reuses the order_viewed token and marks the review through the action
            // parameter; each parameter is added both as a callback parameter and as a partner
            // parameter.
            AdjustEvent event = new AdjustEvent(adjustManager.eventTokens.get("order_viewed"));
            event.addCallbackParameter("id", productId);
            event.addPartnerParameter("id", productId);
            event.addCallbackParameter("action", "review_create");
            event.addPartnerParameter("action", "review_create");
            event.addCallbackParameter("entity", "product");
            event.addPartnerParameter("entity", "product");
            Adjust.trackEvent(event);
        }
        if (android.support.v4.media.d_2.d()) {
            // The content object is keyed by the product id, has both of its mode fields set to
            // CONTENT_INDEX_MODE.PUBLIC, and carries the product id in its metadata.
            BranchUniversalObject buo = new BranchUniversalObject();
            buo.a = productId;
            buo.p = buo.m = BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC;
            ContentMetadata metadata = new ContentMetadata();
            metadata.C.put("productId", productId);
            buo.l = metadata;
            // The object is attached to an event created with the RATE type, and the event is then
            // called with the application context.
            na.d_2 branchEvent = new na.d_2(na.a_2.RATE);
            BranchUniversalObject[] items = {buo};
            Collections.addAll(branchEvent.f, items);
            branchEvent.c(BelritoApplication.instance.getApplicationContext());
        }
        // True is reported only after the tracking steps return, so an exception in any of them
        // prevents the callback.
        callback.onResult(true);
    }


    @Override
    public void b(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void d(long bytes, long contentLength, boolean done) {

    }
}
