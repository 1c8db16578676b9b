// Stand-in for AppsFlyer's CreateOneLinkHttpTask: only its ResponseListener callback type is used.
package com.appsflyer;

public class CreateOneLinkHttpTask {
    public interface ResponseListener {
        void onResponse(String oneLinkUrl);

        void onResponseError(String error);
    }
}
