// Stand-in for Firebase Messaging (no Google Play services here): there is no proxied notification data, and
// getting the token fails as it does when the service is unavailable. d.c = the RPC to the messaging service,
// g = the executor for its results, a() = get the token (blocking).
package com.google.firebase.messaging;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    /** The RPC to the messaging service. */
    public static final class Rpc {
        public Task<CloudMessage> getProxiedNotificationData() {
            return Tasks.forResult(null);
        }
    }

    /** Holds the RPC. */
    public static final class GmsRpc {
        public final Rpc c = new Rpc();
    }

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final GmsRpc d = new GmsRpc();
    public final Executor g = Executors.newSingleThreadExecutor();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** blockingGetToken() */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
