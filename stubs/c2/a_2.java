// Stand-in for the Facebook SDK's AppLinkData under its obfuscated name: the deferred app link data, and the
// handler told when fetching it has finished.
package c2;

import android.net.Uri;

public class a_2 {
    public static final int d = 0;
    public Uri targetUri;

    /** AppLinkData.CompletionHandler: told the deferred app link data, or null when there is none. */
    public interface b_2 {
        void a(a_2 appLinkData);
    }
}
