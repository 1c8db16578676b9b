package tasks;

import android.webkit.PermissionRequest;

/** Grants a web page's permission request (camera, microphone...) on the main thread; callers use kind 5. */
public final class PermissionRunnable implements Runnable {
    public final Object owner;
    public final PermissionRequest request;
    public final int kind;

    public PermissionRunnable(Object owner, PermissionRequest request, int kind) {
        this.owner = owner;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Grants all the resources the page listed; owner and kind do not change what is granted.
        request.grant(request.getResources());
    }
}
