// Stand-in for Branch's Branch singleton under its obfuscated name (Branch's servers can't be reached here):
// r = the instance, u = the developer identity, d = context, e = the request queue (e = enqueue), b = the stored
// preferences, e(String) = session params as JSON; a_2 is told the params once a session is ready.
package io.branch.referral;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class e_2 {
    /** BranchReferralInitListener: told the session params, or an error. */
    public interface a_2 {
        void b(JSONObject referringParams, Object error);
    }

    /** The requests waiting for Branch's servers. */
    public static final class Queue {
        public final List<a0_2> requests = new CopyOnWriteArrayList<>();

        public void e(a0_2 request) {
            requests.add(request);
        }
    }

    /** Branch's stored preferences: g = the identity, j = the session params. */
    public static final class Prefs {
        final SharedPreferences preferences;

        Prefs(Context context) {
            this.preferences = context.getSharedPreferences("branch_referral_shared_pref", Context.MODE_PRIVATE);
        }

        public String g() {
            return preferences.getString("bnc_identity", "bnc_no_value");
        }

        public String j() {
            return preferences.getString("bnc_session_params", "bnc_no_value");
        }
    }

    public static e_2 r;
    public static volatile String u;
    public final Context d;
    public final Queue e = new Queue();
    public final Prefs b;

    private e_2(Context context) {
        this.d = context.getApplicationContext();
        this.b = new Prefs(this.d);
    }

    /** getInstance() */
    public static synchronized e_2 h() {
        if (r == null) {
            r = new e_2(com.belrito.BelritoApplication.instance);
        }
        return r;
    }

    /** The session params as JSON; empty when none are stored. */
    public JSONObject e(String params) {
        if (params == null || params.equals("bnc_no_value")) {
            return new JSONObject();
        }
        try {
            return new JSONObject(params);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
