// Stand-in for AppsFlyer's AppsFlyerRequestListener: told whether an event request succeeded.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorDesc);
}
