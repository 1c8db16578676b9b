// Stand-in for Bugsnag's OnErrorCallback: may add to an event before it is sent; false drops the event.
package com.bugsnag.android;

public interface OnErrorCallback {
    boolean onError(c event);
}
