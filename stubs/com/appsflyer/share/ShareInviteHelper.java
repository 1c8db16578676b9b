// Stand-in for AppsFlyer's ShareInviteHelper: hands out a LinkGenerator for the configured OneLink template.
package com.appsflyer.share;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

public class ShareInviteHelper {
    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator(AppsFlyerLib.getInstance().appInviteOneLink);
    }
}
