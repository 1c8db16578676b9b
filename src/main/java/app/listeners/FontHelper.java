/*
 * Static helpers for three jobs: styling a text view, posting a ShippingStepEvent on an EventBus,
 * and testing a web request's URL against a list. Several methods only forward to one
 * implementation. So post, send and dispatchEvent behave the same, as do the four URL checks and
 * the two font methods.
 */
package app.listeners;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.webkit.WebResourceRequest;

import com.belrito.base.view.BelritoTextView;

import analytics.AppUtils;

import app.model.ShippingStepEvent;

import model.FontStyle;

import java.util.ArrayList;

public final class FontHelper {

    /**
     * Resolves the typeface from the first context and the style's toString text, but passes the
     * second context to setFont. n is applied as the view's spacing.
     */
    public static void applyTextStyle(final FontStyle style, final Context context, final BelritoTextView textView, final Context context2, final float n) {
        textView.setFont(context2, AppUtils.getTypeface(context, style.toString()));
        textView.setSpacing(n);
    }

    /**
     * Wraps the string in a new ShippingStepEvent on every call, so each call is a separate post
     * to the given bus.
     */
    public static void dispatchEvent(final String s, final EventBus eventBus) {
        eventBus.post(new ShippingStepEvent(s));
    }

    public static void post(final String s, final EventBus eventBus) { dispatchEvent(s, eventBus); }

    public static void send(final String s, final EventBus eventBus) { dispatchEvent(s, eventBus); }

    /**
     * Compares the full URL string for exact equality, so a URL that differs only in its query or
     * a trailing slash does not match. An empty list always yields false.
     */
    public static boolean isUrlAllowed(final WebResourceRequest webResourceRequest, final ArrayList<String> list) {
        return list.contains(webResourceRequest.getUrl().toString());
    }

    public static boolean isIgnoredUrl(final WebResourceRequest webResourceRequest, final ArrayList<String> list) {
        return isUrlAllowed(webResourceRequest, list);
    }

    public static boolean matchesPageUrl(final WebResourceRequest webResourceRequest, final ArrayList<String> list) {
        return isUrlAllowed(webResourceRequest, list);
    }

    public static void applyFont(final FontStyle style, final Context context, final BelritoTextView textView, final Context context2, final float n) {
        applyTextStyle(style, context, textView, context2, n);
    }

    /** Whether the request's url is in the list (isUrlAllowed). */
    public static boolean containsUrl(final WebResourceRequest webResourceRequest, final ArrayList<String> list) {
        return isUrlAllowed(webResourceRequest, list);
    }
}
