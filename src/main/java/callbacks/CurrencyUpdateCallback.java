package callbacks;

import android.app.AlertDialog;

import com.belrito.theme1.activity.Theme1MainActivity;

import app.shopify.ResultCallback;

/**
 * Ends a currency change on the main screen: once the new rate is fetched the loading dialog is
 * closed and, on success, the currency text and the open page are refreshed with the new prices.
 */
public final class CurrencyUpdateCallback implements ResultCallback {
    public final Theme1MainActivity activity;
    public final AlertDialog dialog;

    public CurrencyUpdateCallback(Theme1MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        // The result may arrive off the main thread, and views are only touched on the UI thread.
        activity.runOnUiThread(() -> {
            // The dialog closes on failure too; only a success refreshes the currency text and the
            // page.
            dialog.dismiss();
            if (success) {
                activity.setupCurrencyView();
                activity.refreshScreen();
            }
        });
    }
}
