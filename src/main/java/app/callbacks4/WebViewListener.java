/*
 * One object serving three roles, each casting target to its own type. As a scroll listener the
 * target is a CommonShowcaseUrlActivity, and as a checkout mutation definition it is the email
 * String. As a Volley response listener it is a ResultListener. An instance therefore works only
 * in the role that matches its target.
 */
package app.callbacks4;

import android.view.View;

import com.android.volley.Response;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.view.ObservableWebView;

import org.json.JSONObject;

import app.shopify.CheckoutQuery;
import app.shopify.ResultListener;
import effects.AnimationHelper;
import effects.AnimationType;
import graphql.CheckoutIdWrapper;
import graphql.GraphQlWriter;
import graph.GraphNode;

public final class WebViewListener implements GraphNode.MutationDefinition, Response.Listener, ObservableWebView.OnScrollChangedListener {
    public final Object target;

    public WebViewListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        CommonShowcaseUrlActivity activity = (CommonShowcaseUrlActivity) this.target;
        // Scrolling down (y growing) starts a slide-out unless one is running or the bar is
        // already gone. The flag is set before playing, so later scroll events do not start a
        // second animation until ShowcaseTransitionListener clears it.
        if (!activity.bottomBarHiding && y > oldY && activity.bottomBar.getVisibility() != View.GONE) {
            activity.bottomBarHiding = true;
            AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SlideOutDown);
            composer.duration = activity.animationDuration;
            ShowcaseTransitionListener transitionListener = new ShowcaseTransitionListener(activity);
            composer.listeners.add(transitionListener);
            composer.playOn(activity.bottomBar);
        } else if (oldY > y && activity.bottomBar.getVisibility() != View.VISIBLE
                && (activity.webView.canGoBack() || activity.webView.canGoForward())) {
            activity.showBottomBar();
        }
    }

    @Override
    public final void define(GraphNode.CheckoutMutation mutation) {
        String str = (String) this.target;
        // The application's checkout must exist here, since its id is read directly.
        CheckoutIdWrapper checkoutId = BelritoApplication.instance.checkout.getId();
        // The field takes arguments checkoutId and email, both written as quoted strings, and its
        // selection ends with message and field in the user-error block, followed by a checkout
        // block.
        mutation.startField("checkoutEmailUpdateV2");
        mutation.builder.append("(checkoutId:");
        GraphQlWriter.appendQuotedString(mutation.builder, checkoutId.value);
        mutation.builder.append(",email:");
        GraphQlWriter.appendQuotedString(mutation.builder, str.toString());
        mutation.builder.append(')');
        mutation.builder.append('{');
        StringBuilder sb = mutation.builder;
        androidx.constraintlayout.core.state.q_2.b(sb, "checkoutUserErrors", '{', "code", ',');
        sb.append("message");
        sb.append(',');
        sb.append("field");
        sb.append('}');
        // CheckoutQuery writes its fields through a CheckoutFieldWriter into the same builder,
        // between the checkout braces appended around it.
        CheckoutQuery checkoutQuery = new CheckoutQuery();
        sb.append(',');
        sb.append("checkout");
        sb.append('{');
        checkoutQuery.define(new GraphNode.CheckoutFieldWriter(sb));
        sb.append('}');
        mutation.builder.append('}');
    }
    @Override
    public final void onResponse(Object obj) {
        ((ResultListener) this.target).onResult(true, (JSONObject) obj);
    }
}
