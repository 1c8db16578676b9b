/*
 * Wraps one Facebook AppEventsLogger made from the context. Each logging method forwards its
 * arguments unchanged to that delegate, and getLogger returns the same instance, so events logged
 * either way reach one logger.
 */
package facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/** The app's Facebook app-events logger: events go through delegate, purchases through logPurchase. */
public class FacebookLogger {
    public final AppEventsLogger delegate;

    public FacebookLogger(Context context) {
        this.delegate = AppEventsLogger.newLogger(context);
    }

    /** The app-events logger itself. */
    public AppEventsLogger getLogger() {
        return delegate;
    }

    public void logEvent(String name, Bundle params) {
        delegate.logEvent(name, params);
    }

    /**
     * valueToSum is a number the Facebook logger attaches to the event for summing, next to the
     * params bundle.
     */
    public void logEvent(String name, double valueToSum, Bundle params) {
        delegate.logEvent(name, valueToSum, params);
    }

    /**
     * Purchases go through the logger's own purchase call, not logEvent, with a BigDecimal amount
     * and an explicit currency.
     */
    public void logPurchase(BigDecimal amount, Currency currency, Bundle params) {
        delegate.logPurchase(amount, currency, params);
    }
}
