// Stand-in for the Facebook SDK's AppEventsLogger (Facebook's servers can't be reached here): logged events and
// purchases are kept in a list tests can read.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEventsLogger {
    /** One logged event: its name, value to sum (null when none) and parameters. */
    public static final class LoggedEvent {
        public final String name;
        public final Double valueToSum;
        public final Bundle parameters;

        LoggedEvent(String name, Double valueToSum, Bundle parameters) {
            this.name = name;
            this.valueToSum = valueToSum;
            this.parameters = parameters == null ? null : new Bundle(parameters);
        }
    }

    public static final List<LoggedEvent> loggedEvents = new CopyOnWriteArrayList<>();
    public static volatile Application activatedApplication;

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
        activatedApplication = application;
    }

    public void logEvent(String eventName, Bundle parameters) {
        loggedEvents.add(new LoggedEvent(eventName, null, parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        loggedEvents.add(new LoggedEvent(eventName, valueToSum, parameters));
    }

    /** An event whose value to sum may be missing (null). */
    public void logEvent(String eventName, Double valueToSum, Bundle parameters) {
        loggedEvents.add(new LoggedEvent(eventName, valueToSum, parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle params = parameters == null ? new Bundle() : new Bundle(parameters);
        // A null amount or currency throws here; the SDK logs an error and drops the purchase.
        params.putString("fb_currency", currency.getCurrencyCode());
        loggedEvents.add(new LoggedEvent("fb_mobile_purchase", purchaseAmount.doubleValue(), params));
    }
}
