package com.appsflyer.internal;

import android.util.Log;

import org.json.JSONObject;

/** (Under the package name its callers use.) Hears Branch's answer after the logged-in customer's identity was set: logged. */
public final class a_2 implements io.branch.referral.e_2.a_2 {
    @Override
    public void b(JSONObject referringParams, Object error) {
        // Only logged: a failure is not retried, does not reach the user and changes no state.
        if (error != null) {
            Log.w("Branch", "setIdentity failed: " + error);
        } else {
            Log.d("Branch", "identity set: " + referringParams);
        }
    }
}
