/*
 * On click, opens the URL currently shown in the fragment's WebView through an ACTION_VIEW intent,
 * so another app can display it.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.base.fragment.CommonPageFragment;

public final class PageUrlClickListener implements View.OnClickListener {
    public final CommonPageFragment fragment;

    public PageUrlClickListener(CommonPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CommonPageFragment fragment = this.fragment;
        // Any failure, such as a null URL or no app able to handle the intent, is caught and the
        // click does nothing.
        try {
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fragment.webView.getUrl())));
        } catch (Exception e) {
        }
    }
}
