/*
 * Builds the page in code as a vertical stack of back button, title and web view, then looks up
 * the stored article by the "articleId" extra in the default Realm and fills in its title and HTML
 * body. When translation is enabled, a translation is requested and the page is redrawn when it
 * answers.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.AppUtils;
import analytics.TranslationBatcher;
import app.callbacks4.NavigationClickListener2;
import graph.GraphNode;
import io.realm.Realm;
import model.Article;
import model.FeatureFlags;

import java.util.Collections;

/** A blog article (extra "articleId"), read from the articles that the blog list or a link stored. */
public class BlogArticleDetailActivity extends BelritoBaseActivity {
    /** The article shown. */
    public GraphNode.Article blogData;
    public Article article;
    public TextView titleView;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView back = new ImageView(this);
        back.setOnClickListener(new NavigationClickListener2(this, 0));
        titleView = new TextView(this);
        webView = new WebView(this);
        root.addView(back);
        root.addView(titleView);
        root.addView(webView);
        setContentView(root);
        // findFirst gives null when no stored article has this id, and then the page keeps only
        // its back button and empty views.
        article = Realm.getDefaultInstance().where(Article.class).equalTo("id", getIntent().getStringExtra("articleId")).findFirst();
        if (article != null) {
            showArticle();
            // With a translation service on, the article is shown again in the chosen language.
            if (FeatureFlags.isTranslationEnabled()) {
                // The callback redraws whatever its success flag says.
                TranslationBatcher.translateBlogs(Collections.singletonList(article), (success, results) -> showArticle());
            }
        }
    }

    /**
     * Reads article, so it is only called after the null check in onCreate.
     */
    private void showArticle() {
        titleView.setText(article.getTitle());
        AppUtils.loadShopHtml(webView, AppUtils.buildHtml(this, article.getContent()));
    }
}
