// Stand-in for Branch's identify-user request under its obfuscated name: a = its body (with the identity), c = the
// stored preferences, f = set when it could not be built, i = the listener to tell, u(context) = whether it can be
// sent now (never here: Branch's servers can't be reached, so it waits in the queue).
package io.branch.referral;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class a0_2 {
    public final JSONObject a = new JSONObject();
    public final e_2.Prefs c;
    public boolean f;
    public e_2.a_2 i;

    public a0_2(Context context, String callbackTag, String identity) {
        this.c = new e_2.Prefs(context);
        try {
            a.put(r_2.Identity.getKey(), identity);
        } catch (JSONException e) {
            f = true;
        }
    }

    public boolean u(Context context) {
        return false;
    }
}
