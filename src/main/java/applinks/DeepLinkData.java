package applinks;

import android.net.Uri;

/** A deferred deep link fetched after install: the link the app should open first. */
public class DeepLinkData {
    public final Uri uri;

    public DeepLinkData(Uri uri) {
        this.uri = uri;
    }

    /** Told the deferred deep link once it is fetched (null when there is none). */
    public interface BooleanListener {
        /**
         * data is null when there is no deferred link, so check it before reading uri.
         */
        void onResult(DeepLinkData data);
    }
}
