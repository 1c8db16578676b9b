/*
 * Robolectric tests for the preview app's scan screen. Each scan result is fed back as the result
 * of the capture activity the screen started, and the test then follows the intents the screen
 * starts. One test walks a refused code, then an accepted one, through to the preview launcher's
 * version dialog. The other adds the running app version to the backend's forced-update set so
 * that only the update dialog appears. That static set is restored in a finally block, so later
 * tests see it unchanged.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import io.swagger.client.api.PreviewEndpointsApi;

import app.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The preview app checks its version, scans a store's code, authenticates the preview and opens the store. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * Polls until the scan screen has started an activity for result, then checks that it is the
     * portrait capture screen. The one-element array lets the lambda store what it finds. Because
     * of the short-circuit on next[0], polling stops once an intent is taken, so a second queued
     * intent is not consumed.
     */
    private static IntentForResult nextScan(ScanActivity scan) {
        IntentForResult[] next = new IntentForResult[1];
        Shop.waitFor(() -> next[0] != null || (next[0] = shadowOf(scan).getNextStartedActivityForResult()) != null);
        assertEquals(CaptureActivityPortrait.class.getName(), next[0].intent.getComponent().getClassName());
        return next[0];
    }

    /**
     * Waits until the newest dialog is showing and returns the text of its alertMessage view.
     */
    private static String dialogMessage() {
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString();
    }

    @Test
    public void aScannedCodeIsAuthenticatedAndItsStoreStartsUpToTheBuildAgeCheck() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        IntentForResult capture = nextScan(scan);
        // An unknown code: the preview is refused and scanning starts again.
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "no-such-shop"));
        // A second capture intent shows that scanning restarted. hasPreview is read with a default
        // of true, so the check passes only if the refusal stored false.
        capture = nextScan(scan);
        assertEquals(false, scan.preferences.getBoolean("hasPreview", true));

        // Empties the queue of started intents so that the next one read is the one the accepted
        // code produces.
        shadowOf(scan).clearNextStartedActivities();
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "demo-shop"));
        Intent opened = Shop.nextStarted(scan);
        assertEquals(PreviewConfigActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("demo-shop", opened.getStringExtra("shopCode"));
        assertTrue(scan.preferences.getBoolean("hasPreview", false));

        // The intent carrying shopCode is handed to the preview launcher. Its start-up ends in the
        // forced-update dialog, and its bootstrap keeps the scanned code.
        PreviewConfigActivity preview = Robolectric.buildActivity(PreviewConfigActivity.class, opened).setup().get();
        assertEquals(BelritoApplication.instance.getString(R.string.application_alert_message_current_version), dialogMessage());
        assertEquals("demo-shop", preview.bootstrap.shopCode);
    }

    @Test
    public void aVersionTheBackendNoLongerServesGetsOnlyTheUpdateDialog() {
        PreviewEndpointsApi.forceUpdateVersions.add(BelritoApplication.instance.getAppVersion());
        try {
            ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
            assertEquals(BelritoApplication.instance.getString(R.string.application_alert_message_current_version), dialogMessage());
            // With the version refused, no capture activity may be started.
            assertNull(shadowOf(scan).getNextStartedActivityForResult());
        } finally {
            // Runs even if an assertion fails, so the shared static set does not leak into later
            // tests.
            PreviewEndpointsApi.forceUpdateVersions.remove(BelritoApplication.instance.getAppVersion());
        }
    }
}
