/*
 * Checks that the policy screen, opened with an extra naming one policy, fills its title and its
 * web view with that policy's text.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A policy screen shows the shop's policy from the storefront. */
@RunWith(RobolectricTestRunner.class)
public class CommonPolicyInfoActivityTest {

    @Test
    public void showsTheShopsPolicy() {
        Shop.start();
        // The "policy" extra names the policy to show, here the refund policy, and the title and
        // page body below must come from it.
        CommonPolicyInfoActivity policy = Robolectric.buildActivity(CommonPolicyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonPolicyInfoActivity.class).putExtra("policy", "refundPolicy")).setup().get();
        // Polls until the title has text, because reading the views straight after setup could
        // find them still empty.
        Shop.waitFor(() -> policy.titleView.getText().length() > 0);
        assertEquals("Refund policy", policy.titleView.getText().toString());
        // The page is loaded as data with a base URL, not by URL, so the shadow's last such load
        // holds the policy body.
        assertTrue(shadowOf(policy.webView).getLastLoadDataWithBaseURL().data.contains("Returns are accepted within 30 days."));
    }
}
