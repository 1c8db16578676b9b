package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.R;

import java.util.Locale;

import analytics.AppUtils;
import analytics.DialogHelper;
import model.Product;

/** A product detail tab shown full screen. */
public class DetailTabDescriptionActivity extends BelritoBaseActivity {
    public View loadingView;
    public TextView titleView;
    public WebView webView;
    /** The tab shown. */
    public int position;

    /** Shows the tab the product page opened: "title", and "description" as HTML, or as a link to load when "type" is "url". */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_tab_description);
        loadingView = findViewById(R.id.tab_description_loading);
        titleView = findViewById(R.id.tab_description_title);
        webView = findViewById(R.id.tab_description_web);
        findViewById(R.id.backBtn).setOnClickListener(new app.callbacks4.BackNavClickListener(this, 0));
        String type = getIntent().getStringExtra("type");
        // The client always gets a non-null type, "" when the extra is absent.
        webView.setWebViewClient(new app.callbacks4.DescriptionWebViewClient(this, type == null ? "" : type));
        // A missing type fails this test, so the content is then treated as HTML.
        if ("url".equals(type)) {
            titleView.setText(getIntent().getStringExtra("title"));
            webView.loadUrl(getIntent().getStringExtra("description"));
        } else {
            // onCreate already runs on the main thread, so runOnUiThread runs the runnable at
            // once, before onCreate returns.
            runOnUiThread(new app.callbacks4.TabDescriptionRunnable(this, getIntent().getStringExtra("title"), getIntent().getStringExtra("description")));
        }
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * The activity itself is the context.
     */
    public Context getmContext() {
        return this;
    }

    /** Shows a tab's title and HTML content. */
    public void loadContent(String title, String html, int position) {
        // Recorded before the content loads, so it names the tab now shown.
        this.position = position;
        titleView.setText(title);
        AppUtils.loadShopHtml(webView, AppUtils.wrapHtml(html));
    }

    /** Opens a product linked from the content. */
    public void openProduct(Product product) {
        // Only the product's id goes into the intent, not the product.
        Intent intent = new Intent(this, AppUtils.getActivityClass("productDetail", true));
        intent.putExtra("productId", product.getId());
        startActivity(intent);
    }

    /**
     * Same as openProduct.
     */
    public void showProduct(Product product) {
        openProduct(product);
    }

    /** A product linked from the content could not be added to the basket. */
    public void onAddToBasketFailed(String handle, String productId, int quantity) {
        new DialogHelper(this).showWarningDialog(getString(R.string.ann_error_has_occured),
                getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()), null, false);
    }
}
