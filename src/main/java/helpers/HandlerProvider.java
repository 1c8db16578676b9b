package helpers;

import android.content.Context;
import android.os.Handler;

/** Gives a handler on the context's main thread to post delayed UI actions on. */
public final class HandlerProvider {
    public static Handler getHandler(Context context) {
        // Each call makes a new Handler bound to the main looper, whatever thread calls.
        return new Handler(context.getMainLooper());
    }
}
