/*
 * Implements three unrelated callback interfaces, and each method reads owner and callback as
 * different types. In onLoaded they are the filters activity and a ResultCallback. In onResult
 * they are an order-detail item holder and an AlertDialog. In define they are a CheckoutIdWrapper
 * and an access token string. Only the method that matches how the instance was built should be
 * called, because each method casts the fields to its own types.
 */
package app.callbacks4;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.OrderDetailShopifyAdapter;

import analytics.ItemsLoadedCallback;
import analytics.ResultCallback;
import analytics.ToggleCallback;
import app.listeners.OrderDialogRunnable;
import graph.GraphNode;
import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;

import java.util.List;
import java.util.Objects;

public final class MultiCallback
        implements ItemsLoadedCallback, ToggleCallback, GraphNode.MutationDefinition {
    public final Object callback;
    public final Object owner;
    
public MultiCallback(Object owner, Object callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onLoaded(List items, String appliedSortLabel, Integer totalCount, Boolean isMerchantBlacklisted, List categories, int categoryId) {
        CommonFiltersActivity filtersActivity = (CommonFiltersActivity) this.owner;
        ResultCallback resultCallback = (ResultCallback) this.callback;
        Objects.requireNonNull(filtersActivity);
        // The loaded data goes to a FilterApplyRunnable posted on a main-looper Handler, so the
        // apply step runs on the main thread even when onLoaded is called from elsewhere.
        new Handler(Looper.getMainLooper()).post(new FilterApplyRunnable(filtersActivity, items,
                categories, categoryId, appliedSortLabel, isMerchantBlacklisted, resultCallback));
    }

    /**
     * The holder's context must be a BelritoBaseActivity. The dialog and success flag are passed
     * to an OrderDialogRunnable that runs on that activity's UI thread.
     */
    @Override
    public void onResult(boolean success) {
        ((BelritoBaseActivity) ((OrderDetailShopifyAdapter.ItemViewHolder) this.owner).context).runOnUiThread(new OrderDialogRunnable((OrderDetailShopifyAdapter.ItemViewHolder) this.owner, (AlertDialog) this.callback, success));
    }

    // Builds the customerAddressDelete mutation for the address id and access token
    @Override
    public void define(GraphNode.CheckoutMutation query) {
        // Text is written in order: the field name, the argument list with each value written by
        // appendQuotedString, then the selection set. This gives
        // customerAddressDelete(id:…,customerAccessToken:…){deletedCustomerAddressId,customerUserErrors{code,field,message}}
        // after whatever startField writes.
        CheckoutIdWrapper checkoutIdWrapper = (CheckoutIdWrapper) this.owner;
        String accessToken = (String) this.callback;
        query.startField("customerAddressDelete");
        query.builder.append("(id:");
        GraphQlWriter.appendQuotedString(query.builder, checkoutIdWrapper.value);
        query.builder.append(",customerAccessToken:");
        GraphQlWriter.appendQuotedString(query.builder, accessToken.toString());
        query.builder.append(')');
        query.builder.append('{');
        StringBuilder sb = query.builder;
        // The error selection requests the code, field and message of each user error, next to the
        // deleted address id.
        sb.append("deletedCustomerAddressId").append(',').append("customerUserErrors").append('{');
        sb.append("code").append(',').append("field").append(',');
        sb.append("message").append('}');
        query.builder.append('}');
    }
}
