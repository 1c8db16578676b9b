package app.listeners;

import android.content.Context;
import android.webkit.WebResourceRequest;

import com.belrito.base.view.BelritoTextView;

import analytics.AppUtils;

import app.model.ShippingStepEvent;

import models.FontStyle;

import java.util.ArrayList;

public final class FontHelper {

    public static void applyTextStyle(final FontStyle style, final Context context, final BelritoTextView textView, final Context context2, final float n) {
        textView.applyFont(context2, AppUtils.getTypeface(context, style.toString()));
        textView.setSpacing(n);
    }

    public static void dispatchEvent(final String s, final vf.c eventBus) {
        eventBus.f(new ShippingStepEvent(s));
    }

    public static boolean isUrlAllowed(final WebResourceRequest webResourceRequest, final ArrayList<String> list) {
        return list.contains(webResourceRequest.getUrl().toString());
    }
}
