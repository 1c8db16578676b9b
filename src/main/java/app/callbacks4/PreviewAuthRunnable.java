/*
 * Finishes an authentication preview request on the scan screen. It hides the progress view and
 * logs the request with its DTO, exception and details. It then stores the activity's preview
 * token with hasPreview set to false, hides the preview views, and starts a normal scan.
 */
package app.callbacks4;

import android.view.View;
import com.belrito.base.activity.ScanActivity;

import app.shopify.RequestErrorLogger;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;

public final class PreviewAuthRunnable implements Runnable {
    public final ScanActivity.PreviewCallback callback;
    public final AuthenticateDto authenticateDto;
    public final ApiException apiException;
    public final String details;

    public PreviewAuthRunnable(ScanActivity.PreviewCallback callback, AuthenticateDto authenticateDto, ApiException apiException, String str) {
        this.callback = callback;
        this.authenticateDto = authenticateDto;
        this.apiException = apiException;
        this.details = str;
    }

    @Override
    public final void run() {
        ScanActivity.PreviewCallback callback = this.callback;
        callback.activity.progressView.setVisibility(View.GONE);
        RequestErrorLogger.log(this.authenticateDto, this.apiException, "Acme", "/authenticate/preview", this.details);
        ScanActivity activity = callback.activity;
        // apply() writes in the background, so later reads of these preferences see hasPreview as
        // false.
        activity.preferences.edit().putString("previewAccessToken", activity.previewToken).putBoolean("hasPreview", false).apply();
        activity.previewLayout.setVisibility(View.GONE);
        activity.previewBar.setVisibility(View.GONE);
        // The scan starts only after the preview views are hidden.
        activity.startScan(null);
    }
}
