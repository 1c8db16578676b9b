package com.belrito.base.fragment.loyalty;

import java.util.ArrayList;
import android.webkit.WebView;
import android.view.View;
import com.belrito.base.fragment.BaseFragment;

/** The LoyaltyLion loyalty page. */
public class LoyaltyLionFragment extends BaseFragment {

    public WebView webView;
    /** The same web view, under the name the page's link handling passes on. */
    public WebView pageTitle;
    /** Shown until the loyalty page has loaded. */
    public View loadingView;
    /** Shop links of this page already opened on the app's own screens. */
    public ArrayList<String> pageUrl = new ArrayList<>();

    /** Listens for the customer coming back logged in, to refresh the page. */
    public class RefreshListener {
        public final LoyaltyLionFragment outer = LoyaltyLionFragment.this;
    }

    /** Loads the loyalty page again. */
    public void refresh() {
        webView.reload();
    }
}
