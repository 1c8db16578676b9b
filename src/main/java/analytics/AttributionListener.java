/*
 * Receives the outcome of an AppsFlyer request and only logs it under the tag "appssflyer":
 * "success", or else the error code followed by its description.
 */
package analytics;

import android.util.Log;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import org.jetbrains.annotations.NotNull;

public class AttributionListener implements AppsFlyerRequestListener {
    public AttributionListener (AnalyticsManager tracker) {
    }

    @Override
    public void onSuccess() {
        Log.i("appssflyer", "success");
    }

    @Override
    public void onError(int errorCode, @NonNull @NotNull String errorDesc) {
        Log.i("appssflyer", "error " + errorCode + " " + errorDesc);
    }
}
