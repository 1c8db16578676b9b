/*
 * Handles three click actions chosen by the action code. Code 0 removes an applied gift card from
 * the checkout through a mutation sent with the graph client. Code 1 hands an address to the
 * address adapter's activity on its UI thread. Any other code dismisses a DialogHelper dialog and
 * runs data 500 ms later. For code 0, failures found before sending go straight to the
 * DispatchCallback, and the reply goes to RemoveGiftCardCallback, which holds the same callback
 * and checkout id.
 */
package app.callbacks4;

import android.os.Handler;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;

import app.callbacks5.DispatchCallback;
import app.handlers.ActionRunnable;
import app.queries.RemoveGiftCardQuery;
import com.belrito.R;
import app.shopify.RemoveGiftCardCallback;
import analytics.AppUtils;
import analytics.DialogHelper;

public final class BasketItemClickListener implements View.OnClickListener {

    public final Object target, data; public final int action;

    public BasketItemClickListener(Object target, Object data, int action) {
        this.target = target; this.data = data; this.action = action;
    }

    @Override public void onClick(View v) {

        switch (action) {
            case 0: {
                CommonBasketActivity activity = (CommonBasketActivity) target; graph.GraphNode.AppliedGiftCard item = (graph.GraphNode.AppliedGiftCard) data;

                // The progress layout is shown before the checks below, and each early return
                // still reports to callback.onComplete with success false.
                activity.progressLayout.setVisibility(View.VISIBLE);
                graphql.CheckoutIdWrapper checkoutId = item.getId();
                DispatchCallback callback = new DispatchCallback(activity,1);
                if (!AppUtils.isNetworkAvailable(activity)) {
                    // When offline, the failure carries the no-internet message as result[0]. A
                    // missing storeConfig instead passes an empty array, which gives the receiver
                    // no message.
                    callback.onComplete(false, new Object[]{BelritoApplication.instance.getResources().getString(R.string.application_alert_message_no_internet_content)});
                    return;
                }
                if (BelritoApplication.instance.storeConfig == null) {
                    callback.onComplete(false, new Object[]{});
                    return;
                }

                graph.GraphClient client = BelritoApplication.instance.getGraphClient();
                // The mutation is built once and given both to the client call and to
                // RemoveGiftCardCallback, along with the checkout id.
                graph.GraphNode.CheckoutMutation mutationName = graph.GraphNode.mutation(AppUtils.getQueryDirectives(), new RemoveGiftCardQuery(checkoutId));
                graph.GraphCall call = client.b(mutationName);
                RemoveGiftCardCallback cb = new RemoveGiftCardCallback(mutationName,
                        callback,checkoutId);
                call.d(cb);

            }
            break;

            case 1: {
                CommonChooseAdressActivity.AddressAdapter adapter = (CommonChooseAdressActivity.AddressAdapter) target;
                adapter.outer.runOnUiThread(new com.appsflyer.internal.f_2(adapter, (graph.GraphNode.Address) data, 1));
            }
            break;

            default: {
                DialogHelper dialogHelper = (DialogHelper) target;
                // The dialog is dismissed first. Then data, which must be a Runnable, is wrapped
                // in ActionRunnable with code 5 and posted 500 ms later on a Handler bound to the
                // thread running onClick.
                dialogHelper.dialogBuilder.dialog.dismiss();
                Handler positiveBtnDelayHandler = new Handler();
                positiveBtnDelayHandler.postDelayed(new ActionRunnable((Runnable) data, 5), 500);
            }
            break;

        }

    }
}
