/*
 * Lets file inputs in a WebView open the system file picker from either a Fragment or an Activity
 * host. When a page asks for a file, any pending callback is first answered with null. The new
 * callback is then kept in filePathCallback, and the picker intent is launched with request code
 * 100. The kept callback is the one that must later receive the chosen URIs.
 */
package analytics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class FileChooserChromeClient extends WebChromeClient {
    public final Object host;
    public ValueCallback<Uri[]> filePathCallback;

    public FileChooserChromeClient(Object fragmentOrActivity) {
        this.host = fragmentOrActivity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // WebView requires each callback to be answered; passing null cancels the earlier request
        // so it does not stay open.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        filePathCallback = callback;

        Intent intent = params.createIntent();
        try {
            // If host is neither a Fragment nor an Activity, no intent is launched, yet true is
            // still returned and the callback stays stored.
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, 100);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, 100);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            return false;
        }
    }
}
