/*
 * Implements five callback interfaces in one class and casts the single arg field to a different
 * type in each. It is a shipping fragment for a saved-address result, a page handle for the page
 * query, a player state, a result listener for a Volley response, or a FirebaseMessaging instance
 * for notification data. An instance works only with the method matching what it was built with;
 * the other methods throw ClassCastException.
 */
package app.callbacks;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;

import com.android.volley.Response;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.HashSet;

import org.json.JSONObject;

import actions.UiAction;
import app.listeners.FontHelper;
import app.shopify.CheckoutService;
import app.shopify.ResultCallback;
import app.shopify.ResultListener;
import graphql.GraphQlWriter;
import notifications.IntentHandler;
import playback.PlayerState;
import graph.GraphNode;

public final class PageQueryCallback implements
        ResultCallback, Response.Listener, a5.o_2.a_2,
        OnSuccessListener, GraphNode.GraphQLQuery {

    public final Object arg;

    public PageQueryCallback(Object arg) {
        this.arg = arg;
    }

    @Override
    public void onComplete(boolean success, Object[] results) {
        CommonShippingFragment fragment = (CommonShippingFragment) this.arg;
        // When the fragment needs the checkout polled, the poll result goes to ArticlesCallback
        // and the address is not stored here. Otherwise the address is saved in the session, the
        // UI is updated and a shipping event is sent.
        if (success) {
            if (fragment.shouldPollCheckout()) {
                CheckoutService.buildBaseQuery();
                CheckoutService.pollCheckout(fragment.getSafeContext(), new ArticlesCallback(fragment));
                return;
            }
            BelritoApplication.instance.checkoutSession.setShippingAddress((GraphNode.Address) results[0]);
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(
                        new androidx.constraintlayout.helper.widget.a_2(fragment, 4));
            }
            FontHelper.dispatchEvent("shipping", EventBus.getDefault());
        } else {
            // The failure path reads the fragment's attachedActivity field rather than
            // getActivity(), and does nothing when it is null.
            Activity activity = fragment.attachedActivity;
            if (activity != null) {
                activity.runOnUiThread(new UiAction(fragment, 4));
            }
        }
    }

    @Override
    public void define(GraphNode.GraphQLWriter query) {
        String pageHandle = (String) this.arg;
        query.startField("page");
        { StringBuilder sb = query.builder; int argEmpty = 1; HashSet names = new HashSet<String>(); if (pageHandle != null) {if (!names.add("handle")) {throw new RuntimeException("Already specified argument handle");} argEmpty = 0; androidx.constraintlayout.core.state.m_2.c(sb, '(', "handle", ':'); GraphQlWriter.appendQuotedString(query.builder, pageHandle);} if (argEmpty == 0) sb.append(')'); }
        query.builder.append('{');
        GraphQlWriter<GraphNode.PageWriter> page = new GraphNode.PageWriter(query.builder);
        page.startField("body");
        page.startField("handle");
        page.startField("title");
        page.startField("onlineStoreUrl");
        query.builder.append('}');
    }

    @Override
    public void invoke(Object data) {
        PlayerState playerState = (PlayerState) this.arg;
        ((Player.c) data).b0(playerState.playbackState);
    }

    @Override
    public void onResponse(Object data) {
        ((ResultListener) this.arg).onResult(true, (JSONObject) data);
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.arg;
        CloudMessage cloudMessage = (CloudMessage) result;
        // Each non-null message has its intent handled, then registers a fresh callback on the
        // next proxied-notification task. The chain continues until a result is null.
        if (cloudMessage != null) {
            IntentHandler.handleIntent(cloudMessage.getIntent());
            firebaseMessaging.d.c.getProxiedNotificationData().addOnSuccessListener(firebaseMessaging.g, new PageQueryCallback(firebaseMessaging));
        }
    }
}
