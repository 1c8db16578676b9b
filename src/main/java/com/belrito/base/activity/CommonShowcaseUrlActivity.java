package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.view.ObservableWebView;
import android.widget.ImageView;
import java.util.ArrayList;

/** A showcase shown as a web page; comes with the HTML showcase job (J6). */
public class CommonShowcaseUrlActivity extends BelritoBaseActivity {
    public ObservableWebView webView;
    public View bottomBar;
    /** Set while the bottom bar slides out. */
    public boolean bottomBarHiding;
    public long animationDuration = 300;

    public void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    /** The page's content, padded while the toolbar shows (the padding goes in fullscreen). */
    public View contentView;
    public View loadingView;
    public ImageView backButton, forwardButton;
    /** Shop links open on the app's own screens even when the shop setting is off. */
    public boolean handleLinksNatively;
    /** Shop links of this page already opened on the app's own screens; they load in the page from then on. */
    public ArrayList<String> openedUrls = new ArrayList<>();

    /** Shows the bar with the back and forward buttons. */
    public void showNavigationBar() {
        showBottomBar();
    }

    /** The page's JavaScript interface. */
    public class JavascriptBridge {
        public final CommonShowcaseUrlActivity outer = CommonShowcaseUrlActivity.this;
    }
}
