/*
 * Handles the result of saving a shipping address and writes the customerCreate mutation. The arg
 * field is cast to a shipping fragment in onComplete and to a customer input in define. onComplete
 * tracks the created address, then either hands off to a checkout poll answered by
 * ArticlesCallback, or stores the address in the session, updates the UI and posts a shipping
 * event. Failures post an error runnable that carries the results.
 */
package app.callbacks;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import analytics.AnalyticsTracker;
import app.listeners.FontHelper;
import app.shopify.CheckoutService;
import app.shopify.ResultCallback;
import graphql.GraphQlWriter;
import helpers.ErrorRunnable;
import builders.FieldAppender;
import graph.GraphNode;
import tasks.DelayedRunnable;
import text.QueryText;

public final class ShippingCallback implements ResultCallback, GraphNode.MutationDefinition {

    public final Object arg;

    public ShippingCallback(Object arg) {
        this.arg = arg;
    }

    @Override
    public void onComplete(boolean success, Object[] results) {
        CommonShippingFragment fragment = (CommonShippingFragment) this.arg;
        if (success) {
            // Tracking happens before the poll check, so the event is sent on both success paths.
            AnalyticsTracker.getInstance().trackAddressCreatedEvent((GraphNode.Address) results[0]);
            if (fragment.shouldPollCheckout()) {
                CheckoutService.buildBaseQuery();
                CheckoutService.pollCheckout(fragment.getSafeContext(), new ArticlesCallback(fragment));
                return;
            }
            BelritoApplication.instance.checkoutSession.setShippingAddress((GraphNode.Address) results[0]);
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new DelayedRunnable(fragment, 4));
            }
            FontHelper.dispatchEvent("shipping", EventBus.getDefault());
        } else {
            // Uses attachedActivity; nothing is shown if it is null.
            Activity activity = fragment.attachedActivity;
            if (activity != null) {
                activity.runOnUiThread(new ErrorRunnable(fragment, results, 2));
            }
        }
    }

    @Override
    public void define(GraphNode.CheckoutMutation query) {
        GraphNode.CustomerCreateInput input = (GraphNode.CustomerCreateInput) this.arg;
        query.startField("customerCreate");
        query.builder.append("(input:");
        StringBuilder sb = query.builder;
        sb.append('{');
        sb.append("");
        sb.append("email:");
        QueryText.appendQuoted(input.email, sb, ",", "password:");
        // Email and password are always written. The password must be non-null because toString()
        // is called on it.
        GraphQlWriter.appendQuotedString(sb, input.password.toString());
        // Optional fields are only written when they were set
        if (input.firstName.isDefined()) {
            sb.append(",");
            sb.append("firstName:");
            Object value = input.firstName.getValue();
            if (value != null) {
                GraphQlWriter.appendQuotedString(sb, (String) value);
            } else {
                sb.append("null");
            }
        }
        if (input.lastName.isDefined()) {
            sb.append(",");
            sb.append("lastName:");
            Object value = input.lastName.getValue();
            if (value != null) {
                GraphQlWriter.appendQuotedString(sb, (String) value);
            } else {
                sb.append("null");
            }
        }
        if (input.phone.isDefined()) {
            sb.append(",");
            sb.append("phone:");
            Object value = input.phone.getValue();
            if (value != null) {
                GraphQlWriter.appendQuotedString(sb, (String) value);
            } else {
                sb.append("null");
            }
        }
        if (input.acceptsMarketing.isDefined()) {
            sb.append(",");
            sb.append("acceptsMarketing:");
            Object value = input.acceptsMarketing.getValue();
            // acceptsMarketing is written unquoted from its string form, such as true, unlike the
            // quoted text fields.
            if (value != null) {
                sb.append(value);
            } else {
                sb.append("null");
            }
        }
        sb.append('}');
        query.builder.append(')');
        query.builder.append('{');
        // The selection asks for the created customer's id and profile fields plus
        // customerUserErrors, whose message field is written last before the closing braces.
        StringBuilder fields = query.builder;
        fields.append("customer");
        fields.append('{');
        GraphNode.CustomerFieldWriter customer = new GraphNode.CustomerFieldWriter(fields);
        customer.startField("id");
        FieldAppender.appendFields(customer, "email", "firstName", "lastName", "acceptsMarketing");
        fields.append('}');
        fields.append(',');
        fields.append("customerUserErrors");
        fields.append('{');
        androidx.constraintlayout.core.state.q_2.b(fields, "code", ',', "field", ',');
        fields.append("message").append('}');
        query.builder.append('}');
    }
}
