/*
 * Builds the product detail's description tabs and rows once a yes/no answer arrives. As a
 * ResultCallback, it instead forwards a deep-link result to DeferredDeepLinkHandler on the main
 * looper. When the answer is yes, onResult2 first collects TabEntry2 entries in order. These are
 * the description (unless configured outside the tabs), then the configured tabs, with tag-defined
 * page tabs replacing or appending entries by index, and finally the theme's information pages. It
 * then inflates one row per entry that has both a title and content, using a special theme4 row
 * for the description tab. Configuration is re-read from the default Realm instance at each use.
 */
package app.callbacks4

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import analytics.AppUtils
import analytics.ProductRepository
import analytics.ResultCallback
import applinks.DeepLinkData as Result
import applinks.DeepLinkData.BooleanListener
import app.shopify.AppBootstrap
import app.shopify.DeferredDeepLinkHandler
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.view.BelritoTextView
import io.realm.Realm
import io.swagger.client.model.InitialDataConfigDto
import io.swagger.client.model.ThemeConfigDTO
import com.belrito.R
import model.Product
import models.AppConfig
import models.TabEntry2
import model.FeatureFlags
import model.FontStyle
import java.util.Locale

/**
 * Serves two callback interfaces with four untyped fields, each cast when a callback fires.
 * onResult needs AppBootstrap, InitialDataConfigDto?, ThemeConfigDTO? and AppConfig?. onResult2
 * needs BaseProductDetailActivity, Product, WebView and ViewGroup. Any other combination throws
 * ClassCastException at the cast.
 */
class ProductTabsBinder(
    val activity: Any?,
    val product: Any?,
    val webView: Any?,
    val container: Any?,
) : ResultCallback, BooleanListener {

    /**
     * The bootstrap cast must succeed, while the three nullable casts also accept null. Posting to
     * the main looper runs the handler on the UI thread whatever thread delivers the result.
     */
    override fun onResult(analyticsResultCode: Result) {
        @Suppress("UNCHECKED_CAST")
        val activityToFinish = activity as AppBootstrap
        val mainActivity = product as InitialDataConfigDto?
        val shopInfo = webView as ThemeConfigDTO?
        @Suppress("UNCHECKED_CAST")
        val currency = container as AppConfig?
        Handler(Looper.getMainLooper())
            .post(
                DeferredDeepLinkHandler(
                    activityToFinish,
                    analyticsResultCode,
                    mainActivity,
                    shopInfo,
                    currency,
                ),
            )
    }

    override fun onResult2(b: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val baseProductActivity = activity as BaseProductDetailActivity
        @Suppress("UNCHECKED_CAST")
        val product = product as Product
        @Suppress("UNCHECKED_CAST")
        val webView = webView as WebView
        @Suppress("UNCHECKED_CAST")
        val container = container as ViewGroup

        // A false answer skips all tab building and only loads the description into the given web
        // view and container.
        if (b) {
            // A null product detail config means no configured tabs at all. In that case the
            // description is loaded directly and only information pages can become tabs.
            val analyticsImpl = ProductRepository.getAppConfig(Realm.getDefaultInstance()).getProductDetailConfig()
            val tabEntries = ArrayList<TabEntry2>()

            // With a translation service on, the description is the one the translation wrote.
            val description = if (FeatureFlags.isTranslationEnabled() && !TextUtils.isEmpty(product.getDescription())) {
                product.getDescription()
            } else {
                product.getHtmlDescription()
            }
            if (analyticsImpl != null) {
                // When the description stays inside the tabs, it becomes the first entry, but only
                // if non-empty. When it is configured outside, loadDescription renders it directly
                // instead.
                if (!analyticsImpl.getSettings()!!.isDescriptionOutsideTabs()) {
                    if (!TextUtils.isEmpty(description)) {
                        val pageEntry = TabEntry2()
                        // The tab title is the localized description label, either fully
                        // uppercased with Locale.ROOT or passed through AppUtils.toCapitalize.
                        val tabLabel: String = if (analyticsImpl.getSettings() != null &&
                            analyticsImpl.getSettings()!!.isTabTitleUppercase()
                        ) {
                            baseProductActivity
                                .getString(R.string.product_detail_tab_description)
                                .uppercase(Locale.ROOT)
                        } else {
                            AppUtils.toCapitalize(
                                baseProductActivity.getString(
                                    R.string.product_detail_tab_description,
                                ),
                            )
                        }
                        pageEntry.setTitle(tabLabel)
                        pageEntry.setContent(description)
                        tabEntries.add(pageEntry)
                    }
                } else {
                    baseProductActivity.loadDescription(product, webView, container)
                }
            } else {
                baseProductActivity.loadDescription(product, webView, container)
            }

            if (analyticsImpl != null) {
                // Each configured tab prefers its link, marked type "url". An empty link falls
                // back to the tab's description, with an empty type.
                for (tabConfig in analyticsImpl.getTabs()!!) {
                    var htmlBody = ""
                    val tab = TabEntry2()
                    tab.setTitle(baseProductActivity.getTabValue(product, tabConfig, "title"))
                    tab.setContent(baseProductActivity.getTabValue(product, tabConfig, "link"))
                    tab.type = "url"
                    if (TextUtils.isEmpty(tab.getContent())) {
                        tab.setContent(baseProductActivity.getTabValue(product, tabConfig, "description"))
                        tab.type = ""
                    }
                    // For METAFIELD tabs, the content ends up holding the value of the first
                    // metafield whose key and namespace both match and whose value is non-null.
                    // The content is empty when nothing matches or the key or namespace is empty.
                    if ("METAFIELD" == tabConfig.getType()) {
                        val key = tabConfig.getMetafield()!!.getKey()
                        val namespace = tabConfig.getMetafield()!!.getNamespace()
                        var found = false
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(namespace)) {
                            // The found flag keeps the first match. The loop still runs to the
                            // end, but later matches change nothing.
                            for (metafield in product.getMetafields()) {
                                if (!found &&
                                    key == metafield!!.getKey() &&
                                    namespace == metafield.getNamespace() &&
                                    metafield.getValue() != null
                                ) {
                                    found = true
                                    htmlBody = metafield.getValue().toString()
                                }
                            }
                        }
                        // A METAFIELD tab's content always replaces whatever link or description
                        // was set above, and its type is cleared, so it never opens as a URL.
                        tab.setContent(htmlBody)
                        tab.type = ""
                    }
                    // Entries are added even with an empty title or content, so tag indices count
                    // them. The render loop below skips such entries.
                    tabEntries.add(tab)
                }
                if (analyticsImpl.getSettings()!!.isTagTabsEnabled()) {
                    // Tags of the form "__tab<index>:<pageId>" add a page as a tab at that index.
                    for (tabString in product.getTags()) {
                        if (tabString!!.contains("__tab") && tabString.contains(":")) {
                            // For "__tab2:abc" the page id is "abc" and the index is 2. Only the
                            // segment after the first colon is used, so "__tab2:a:b" gives "a".
                            // Text before the digits, such as "x__tab2:abc", means the tag is
                            // skipped.
                            val pageId = tabString.split(":")[1]
                            // An index that is not a plain integer skips the tag. For example,
                            // "__tab:abc" leaves an empty string and "__tabx:abc" leaves "x", and
                            // both are skipped.
                            var index = tabString.split(":")[0].replace("__tab", "").toIntOrNull()
                                ?: continue
                            // With no description tab at the front, indices shift down by one, and
                            // 0 stays 0. For example, "__tab2:abc" with the description outside
                            // the tabs targets index 1. This test checks the HTML description, not
                            // the translated description chosen above.
                            if (analyticsImpl.getSettings()!!.isDescriptionOutsideTabs() ||
                                TextUtils.isEmpty(product.getHtmlDescription())
                            ) {
                                if (index > 0) --index
                            }
                            // A tag naming a page that is not stored adds nothing.
                            val shopifyPage = ProductRepository.getPage(pageId)
                            val tab = TabEntry2()
                            if (shopifyPage != null) {
                                tab.setTitle(shopifyPage.getTitle())
                                tab.setContent(shopifyPage.getContent())
                                // A page with no content becomes a URL tab pointing at the page's
                                // URL.
                                if (TextUtils.isEmpty(tab.getContent())) {
                                    tab.setContent(shopifyPage.getUrl())
                                    tab.type = "url"
                                }
                                // An index inside the list replaces that entry. A larger index
                                // appends at the end rather than at that position. For example,
                                // with 2 entries, index 5 becomes the third entry.
                                if (tabEntries.size > index) {
                                    tabEntries[index] = tab
                                } else {
                                    tabEntries.add(tab)
                                }
                            }
                        }
                    }
                }
            }

            // The theme's information pages follow, as the page fetched them before the tabs: a page
            // by id (PAGEID), or the page a product metafield names (PAGEREF_METAFIELD), which a
            // product without that metafield does not show.
            val navigationItems = ProductRepository.getThemeConfig(Realm.getDefaultInstance()).getProductInfoConfig()?.getNavigationItems()
            // A theme with no product info navigation items adds no pages.
            for (item in navigationItems ?: emptyList()) {
                val pageId = when (item.getType()) {
                    "PAGEID" -> "gid://shopify/Page/" + item.getPage()!!.getPageId().toString()
                    "PAGEREF_METAFIELD" -> baseProductActivity.getPageIdFromMetafield(
                        product,
                        item.getPage()!!.getNamespace()!!,
                        item.getPage()!!.getKey()!!,
                    )
                    else -> ""
                }
                val shopifyPage = ProductRepository.getPage(pageId) ?: continue
                val tab = TabEntry2()
                tab.setTitle(shopifyPage.getTitle())
                tab.setContent(shopifyPage.getContent())
                // Information pages are always appended after the configured and tag tabs and get
                // no type.
                tabEntries.add(tab)
            }

            for (tabEntry in tabEntries) {
                // Entries missing a title or content produce no row.
                if (!TextUtils.isEmpty(tabEntry.getTitle()) && !TextUtils.isEmpty(tabEntry.getContent())) {
                    // The theme4 description row is used only when all three hold: the theme is
                    // theme4, the trimmed title matches the description label ignoring case, and
                    // the description is configured inside the tabs.
                    if (ProductRepository
                            .getAppConfig(Realm.getDefaultInstance())
                            .getTheme() == "theme4" &&
                        baseProductActivity
                            .getString(R.string.product_detail_tab_description)
                            .equals(tabEntry.getTitle().trim(), ignoreCase = true) &&
                        !ProductRepository
                            .getAppConfig(Realm.getDefaultInstance())
                            .getProductDetailConfig()!!
                            .getSettings()!!
                            .isDescriptionOutsideTabs()
                    ) {
                        val kTabTitle = tabEntry.getTitle()
                        val htmlDescription = tabEntry.getContent()
                        val tabType = tabEntry.type
                        // The container is passed only for layout parameters, and the row is
                        // attached later by addView.
                        val itemProdDescTheme4 =
                            LayoutInflater.from(baseProductActivity)
                                .inflate(
                                    R.layout.item_detail_tab_description_present_product_desc_theme4,
                                    container,
                                    false,
                                ) as LinearLayout
                        val productDescriptionLy =
                            itemProdDescTheme4.findViewById<LinearLayout>(
                                R.id.product_description_ly,
                            )
                        val productDescWv =
                            itemProdDescTheme4.findViewById<BelritoTextView>(R.id.tabTitleTv)
                        val itemProdDescViewMore =
                            itemProdDescTheme4.findViewById<BelritoTextView>(
                                R.id.view_more_tv,
                            )
                        val webView =
                            itemProdDescTheme4.findViewById<WebView>(R.id.desc_webview)
                        itemProdDescViewMore.setFont(
                            baseProductActivity,
                            AppUtils.getTypeface(baseProductActivity, FontStyle.DEFAULT.toString()),
                        )
                        productDescWv.setFont(
                            baseProductActivity,
                            AppUtils.getTypeface(baseProductActivity, FontStyle.DEFAULT.toString()),
                        )
                        if (!TextUtils.isEmpty(kTabTitle)) {
                            productDescWv.text = kTabTitle
                        }
                        if (!TextUtils.isEmpty(htmlDescription)) {
                            // Tapping the row opens the tab through TabClickListener with its
                            // title, content and type.
                            productDescriptionLy.setOnClickListener(
                                TabClickListener(
                                    baseProductActivity,
                                    kTabTitle!!,
                                    htmlDescription!!,
                                    tabType,
                                ),
                            )
                        }
                        // This row also loads the product description into its own web view,
                        // passing no container.
                        baseProductActivity.loadDescription(product, webView, null)
                        container.addView(itemProdDescTheme4)
                    } else {
                        val kTabTitle = tabEntry.getTitle()
                        val htmlDescription = tabEntry.getContent()
                        val tabType = tabEntry.type
                        val inflater = LayoutInflater.from(baseProductActivity)
                        // theme4 rows use their own layout, and every other theme uses the default
                        // one.
                        val itemLayout: LinearLayout
                        if (ProductRepository
                                .getAppConfig(Realm.getDefaultInstance())
                                .getTheme() == "theme4"
                        ) {
                            itemLayout =
                                inflater.inflate(
                                    R.layout.item_detail_tab_description_present_theme4,
                                    container,
                                    false,
                                ) as LinearLayout
                        } else {
                            itemLayout =
                                inflater.inflate(
                                    R.layout.item_detail_tab_description_present,
                                    container,
                                    false,
                                ) as LinearLayout
                        }
                        val tabTitleTv =
                            itemLayout.findViewById<BelritoTextView>(R.id.tabTitleTv)
                        // Long tab titles are kept to one line and end in an ellipsis.
                        tabTitleTv.setSingleLine(true)
                        tabTitleTv.ellipsize = TextUtils.TruncateAt.END
                        // Both branches apply the DEFAULT font style.
                        if (ProductRepository
                                .getAppConfig(Realm.getDefaultInstance())
                                .getTheme() == "theme4"
                        ) {
                            tabTitleTv.setFont(
                                baseProductActivity,
                                AppUtils.getTypeface(baseProductActivity, FontStyle.DEFAULT.toString()),
                            )
                        } else {
                            tabTitleTv.setFont(
                                baseProductActivity,
                                AppUtils.getTypeface(baseProductActivity, FontStyle.DEFAULT.toString()),
                            )
                        }
                        if (!TextUtils.isEmpty(kTabTitle)) {
                            tabTitleTv.text = kTabTitle
                        }
                        if (!TextUtils.isEmpty(htmlDescription)) {
                            // Non-description rows open through TabHtmlClickListener with the
                            // tab's title, content and type.
                            itemLayout.setOnClickListener(
                                TabHtmlClickListener(
                                    baseProductActivity,
                                    kTabTitle!!,
                                    htmlDescription!!,
                                    tabType,
                                ),
                            )
                        }
                        // Rows are appended to the container in entry order, after anything
                        // already in it.
                        container.addView(itemLayout)
                    }
                }
            }
        } else {
            baseProductActivity.loadDescription(product, webView, container)
        }
    }
}
