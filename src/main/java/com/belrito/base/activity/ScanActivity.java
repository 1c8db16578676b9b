/*
 * Lays out a column of buttons in code and keeps the last previewed store in shared preferences
 * under "previewAccessToken", "previewShopCode" and "hasPreview". Each time the screen is created,
 * it sends the version check; the result goes to MultiTaskRunnable on the main thread. startScan
 * either authenticates a known code through a new PreviewCallback or opens the portrait scanner.
 * The scanner's text comes back through onActivityResult into startScan again. A successful
 * authentication stores the token and code, then starts PreviewConfigActivity with that code.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belrito.BelritoApplication;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import analytics.AppUtils;
import analytics.ProductMapper;
import app.callbacks4.MessageClickListener;
import app.callbacks4.MultiTaskRunnable;
import app.callbacks4.PreviewAuthRunnable;
import app.callbacks4.ProfileClickListener;
import app.callbacks4.PushNotificationClickListener;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.PreviewEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.PreviewApplicationPropertiesDTO;
import scanner.ScanIntentBuilder;

/**
 * The preview app's start: the app version is checked first (a version the backend no longer
 * serves gets only the update dialog); then a store's code is scanned, the preview is
 * authenticated for it and the store is opened in PreviewConfigActivity. The last previewed store
 * can be opened again.
 */
public class ScanActivity extends BelritoBaseActivity {
    public SharedPreferences preferences;
    /** The access token of the store being previewed. */
    public String previewToken;
    public View progressView, previewLayout, previewBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = BelritoApplication.instance.sharedPreferences;
        // Restored at start so the last preview's token is known before any new authentication; a
        // successful one replaces it.
        previewToken = preferences.getString("previewAccessToken", null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progressView = new ProgressBar(this);
        previewBar = new View(this);
        // Resends the stored shop code; when none is stored, startScan gets null and opens the
        // scanner instead.
        Button previewAgain = button(root, "Preview again", v -> startScan(preferences.getString("previewShopCode", null)));
        // previewLayout is this button itself, so hiding previewLayout hides the only way to
        // repeat the last preview.
        previewLayout = previewAgain;
        root.addView(progressView);
        root.addView(previewBar);
        button(root, "Scan", v -> startScan(null));
        button(root, "Messages", new MessageClickListener(this));
        button(root, "Profile", new ProfileClickListener(this));
        button(root, "Push notifications", new PushNotificationClickListener(this));
        setContentView(root);
        // Visibility is decided only here, so a preview made later shows the button and bar only
        // once this screen is created again.
        int shown = preferences.getBoolean("hasPreview", false) ? View.VISIBLE : View.GONE;
        previewLayout.setVisibility(shown);
        previewBar.setVisibility(shown);
        checkVersion();
    }

    private Button button(LinearLayout root, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
        return button;
    }

    /** Asks the backend whether this app version must be updated; MultiTaskRunnable(1) decides. */
    public void checkVersion() {
        // Made before the request so the anonymous callback can hand it, with the result, to
        // MultiTaskRunnable.
        ScanVersionCallback callback = new ScanVersionCallback();
        try {
            new PreviewEndpointsApi(BelritoApplication.instance.apiClient).a(BelritoApplication.instance.getAppVersion(),
                    new ApiCallback<PreviewApplicationPropertiesDTO>() {
                        // Of the four callbacks, only c, which receives the result, does anything.
                        @Override
                        public void a(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        }

                        @Override
                        public void b(long written, long length, boolean done) {
                        }

                        @Override
                        public void c(PreviewApplicationPropertiesDTO result, int statusCode, Map<String, List<String>> headers) {
                            new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(callback, result, 1));
                        }

                        @Override
                        public void d(long read, long length, boolean done) {
                        }
                    });
        } catch (ApiException e) {
        }
    }

    /** Opens a section of the preview app's help ("message", "your_profile", "push_notification"). */
    public static void openSection(ScanActivity activity, String section) {
        // The section name travels as the "section" extra of the web view screen's intent.
        activity.startActivity(new Intent(activity, CommonPreviewWebViewActivity.class).putExtra("section", section));
    }

    /** Previews the store of the given code, or with none opens the scanner for one. */
    public void startScan(String shopCode) {
        // A known code skips the scanner; each attempt gets its own PreviewCallback, and so its
        // own request id.
        if (shopCode != null) {
            new PreviewCallback().authenticate(shopCode);
            return;
        }
        ScanIntentBuilder builder = new ScanIntentBuilder(this);
        // Uses the portrait capture screen; the scan comes back in onActivityResult under
        // ScanIntentBuilder.REQUEST_CODE.
        builder.captureActivity = CaptureActivityPortrait.class;
        builder.setLocked(false);
        builder.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed scan with a text result goes on; a cancelled scan or missing data
        // leaves the screen as it is. The text is trimmed so whitespace around a scanned code is
        // not sent with it.
        if (requestCode == ScanIntentBuilder.REQUEST_CODE && resultCode == RESULT_OK && data != null
                && data.getStringExtra("SCAN_RESULT") != null) {
            startScan(data.getStringExtra("SCAN_RESULT").trim());
        }
    }

    /** The version check let the app go on: scanning starts. */
    public static void continueScan(ScanActivity activity) {
        activity.startScan(null);
    }

    /** The app version check of the preview app. */
    public class ScanVersionCallback {
        /**
         * Holds the outer activity for MultiTaskRunnable, which is given no other reference to it.
         */
        public final ScanActivity this$0 = ScanActivity.this;
    }

    /** The login to the previewed store: a preview token for the scanned code, then the store opens. */
    public class PreviewCallback implements ApiCallback<AuthenticateResponseDto> {
        public final ScanActivity activity = ScanActivity.this;
        /**
         * Kept in a field because c reads its shopCode and a passes the whole request on.
         */
        private AuthenticateDto request;
        /**
         * Random per instance, and startScan makes one instance per attempt, so every new attempt
         * carries a new id.
         */
        private final String requestId = UUID.randomUUID().toString();

        /**
         * Shows the progress bar first; an ApiException thrown while sending is passed to a with
         * status 0, so both failure kinds take the same path.
         */
        void authenticate(String shopCode) {
            progressView.setVisibility(View.VISIBLE);
            request = ProductMapper.b(shopCode, AuthenticateDto.EnvironmentEnum.PREVIEW, AppUtils.h0());
            PreviewEndpointsApi api = new PreviewEndpointsApi(BelritoApplication.instance.apiClient);
            try {
                api.b(request, this);
            } catch (ApiException e) {
                a(e, 0, null);
            }
        }

        @Override
        public void a(ApiException e, int statusCode, Map<String, List<String>> headers) {
            // Hands the failure, with the request and request id, to PreviewAuthRunnable on the
            // main thread; the progress bar is left to that runnable.
            new Handler(Looper.getMainLooper()).post(new PreviewAuthRunnable(this, request, e, requestId));
        }

        @Override
        public void c(AuthenticateResponseDto result, int statusCode, Map<String, List<String>> headers) {
            // View changes and startActivity run on the main thread, whatever thread delivered the
            // result.
            new Handler(Looper.getMainLooper()).post(() -> {
                progressView.setVisibility(View.GONE);
                previewToken = result.b();
                // The shop code is saved together with hasPreview, so the Preview again button,
                // shown when hasPreview is true, has a code to resend.
                preferences.edit().putString("previewAccessToken", previewToken).putString("previewShopCode", request.shopCode)
                        .putBoolean("hasPreview", true).apply();
                // PreviewConfigActivity receives the same code as its "shopCode" extra and runs
                // the store's start-up with it.
                startActivity(new Intent(ScanActivity.this, PreviewConfigActivity.class).putExtra("shopCode", request.shopCode));
            });
        }

        @Override
        public void b(long written, long length, boolean done) {
        }

        @Override
        public void d(long read, long length, boolean done) {
        }
    }
}
