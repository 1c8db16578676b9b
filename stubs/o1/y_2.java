// Stand-in for the Facebook SDK's FacebookSdk under its obfuscated name: keeps the app id and client token,
// marks itself initialized, and runs background work on an executor.
package o1;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class y_2 {
    public static final y_2 a = new y_2();
    /** The client token. */
    public static volatile String f;
    /** Set once automatic event logging has been switched on. */
    public static volatile boolean u;
    static volatile String applicationId;
    static volatile Context applicationContext;
    private static volatile boolean initialized;

    private y_2() {
    }

    /** getExecutor() */
    public static Executor e() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    /** isInitialized() */
    public static boolean j() {
        return initialized;
    }

    /** sdkInitialize(context) */
    public static synchronized void m(Context context) {
        applicationContext = context.getApplicationContext();
        initialized = true;
    }

    /** setApplicationId(id) */
    public static void o(String id) {
        applicationId = id;
    }

    /** setClientToken(token) */
    public static void p(String token) {
        f = token;
    }
}
