/*
 * On click, shows the basket's progress layout and then either fails at once or sends a checkout
 * mutation through the graph client. All three outcomes report to one BasketResultCallback, built
 * with the activity and the stored product and category ids. That callback continues with a basket
 * task only on success.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import analytics.AppUtils;
import app.queries.CheckoutQueries;
import app.shopify.GraphResponseCallback;
import graph.GraphCall;
import graph.GraphNode;
import com.belrito.R;

public final class BasketCheckoutClickListener implements View.OnClickListener {
    public final CommonBasketActivity activity;
    public final String productId;
    public final String categoryId;

    @Override
    public final void onClick(View view) {
        CommonBasketActivity commonBasketActivity = this.activity;
        String str = this.productId;
        String str2 = this.categoryId;
        // Progress is shown before the branch, and each of the three paths ends at the callback's
        // onComplete, directly or through the enqueued request.
        commonBasketActivity.progressLayout.setVisibility(View.VISIBLE);
        BasketResultCallback basketResultCallback = new BasketResultCallback(commonBasketActivity, str, str2);
        if (!AppUtils.isNetworkAvailable(commonBasketActivity)) {
            // With no network it fails at once, passing the localized no-internet message as the
            // only result element, and the client is never called.
            basketResultCallback.onComplete(false, new Object[]{BelritoApplication.instance.getResources().getString(R.string.application_alert_message_no_internet_content)});
        } else if (BelritoApplication.instance.graphClient == null) {
            // With no graph client it fails with an empty result array, so no message is passed
            // along.
            basketResultCallback.onComplete(false, new Object[0]);
        } else {
            // Builds the mutation for the stored checkout id using the checkout field selection.
            // The response callback gets that same mutation object and mode 1.
            GraphNode.CheckoutMutation a10 = GraphNode.mutation(AppUtils.getCheckoutId(), CheckoutQueries.CHECKOUT_FIELDS);
            GraphCall b = BelritoApplication.instance.getGraphClient().mutate(a10);
            GraphResponseCallback responseCallback = new GraphResponseCallback(a10, basketResultCallback, 1);
            b.enqueue(responseCallback);
        }
    }

    public BasketCheckoutClickListener(CommonBasketActivity commonBasketActivity, String str, String str2) {
        this.activity = commonBasketActivity;
        this.productId = str;
        this.categoryId = str2;
    }
}
