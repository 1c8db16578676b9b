/*
 * Shows one product's detail screen and drives everything on it. onCreate looks the product up in
 * the local Realm store by the "productId" intent extra and finishes when none is found. Otherwise
 * it binds the views and starts asynchronous loads for info pages and tabs, reviews, Kiwi size
 * charts and recommendations. It also hands the price, quantity and variant views to a
 * CommonVariant, which builds and refreshes the variant selector. onResume reports a product view
 * to each enabled analytics service, while EventBus subscribers react later to variant selection,
 * media selection, fullscreen video and add-first-variant events.
 */
package com.belrito.theme1.activity

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.core.state.i_2
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import graph.GraphNode
import graph.QueryCall

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.appsflyer.AppsFlyerLib
import com.facebook.login.f_2
import com.fatboyindustrial.gsonjodatime.DateTimeConverter
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.belrito.BelritoApplication
import com.belrito.base.CommonVariant
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.adapter.ProductDetailImagePagerAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.util.ActivityFunction
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyChatButton
import com.belrito.base.view.ShopneyFavoriteView
import com.belrito.theme1.R
import com.belrito.base.R as BaseR

import models.CartItem
import models.CartVariantModel
import model.FeatureFlags
import model.FontStyle
import model.Product
import model.VariantStockState

import events.BasketUpdatedEvent as CartUpdatedEvent
import events.HidePagerIndicatorEvent
import events.MediaSelectedEvent
import events.VariantDeselectEvent
import events.VariantSelectEvent
import events.VideoFullscreenEvent

import cart.AddFirstVariantEvent

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.realm.Realm
import io.swagger.client.api.IntegrationEndpointsApi
import io.swagger.client.model.ThemeConfigDTO

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

import holders.Ref

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.shopify.CheckoutService
import services.GraphResponseCallback
import app.shopify.ProductReviewSummaryCallback
import services.RecommendationQuery

import analytics.HideOnAnimationEndListener
import analytics.AnalyticsTracker
import utils.ImageRatioHelper
import analytics.AppUtils
import analytics.TranslationBatcher
import analytics.ProductRepository
import analytics.AnalyticsManager as TrackingManager

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator


import detail.CustomizeClickListener
import detail.MinusClickListener
import detail.PlusClickListener
import detail.RatingSummaryCallback
import detail.ScrollToPositionRunnable
import detail.SizeChartClickListener
import detail.SummaryLayoutListener

import variants.VariantRowRunnable

import listeners.BackClickListener
import app.callbacks4.ButtonClickListener
import app.callbacks4.CounterAndNavClickListener
import listeners.KiwiResponseListener
import app.callbacks4.ProductTabsBinder
import app.callbacks4.ProductServiceCallback
import app.callbacks4.ServiceCountCallback
import app.callbacks4.ShareClickListener

import callbacks.GraphCallbackAdapter
import queries.GraphQLWriter
import queries.KiwiSizeChartCallback
import errors.KiwiErrorListener
import app.loyalty.fragments.ResultDispatcher
import graphql.CheckoutIdWrapper as GraphId
import sizechart.SizeChartInfo
import klaviyo.EventPayloads
import klaviyo.KlaviyoProduct
import ecommerce.EcommerceTracking as ProductTrackerProvider
import jodatypes.JodaTypes

/**
 * Shows the customer the details about a specific product.
 */
@ActivityFunction
class Theme1ProductDetailActivity : BaseProductDetailActivity() {
    /**
     * Filled in onCreate from the Realm store and left null only when that lookup fails, in which
     * case onCreate finishes the activity. Most later code reads it with !!, so it relies on the
     * found-product path.
     */
    @JvmField var product: Product? = null
    var pagerIndicator: ScrollingPagerIndicator? = null
    var productId: String? = null
    var info: WebView? = null
    /**
     * Request code compared in onActivityResult; a RESULT_OK reply carrying it scrolls to the
     * returned "lastPosition".
     */
    var editRequestCode = 1
    var productInfo: LinearLayout? = null
    var variantLayout: FrameLayout? = null
    var variantBg: ViewGroup? = null
    var selectedVariant: CartItem? = null
    var scrollView: NestedScrollView? = null
    var animationView: LottieAnimationView? = null
    var summaryLayout: ViewGroup? = null
    var addToCartRoot: ViewGroup? = null
    var pendingRefresh = false
    var favoriteView: ShopneyFavoriteView? = null
    @JvmField
    var extraData: CartVariantModel? = null
    var customizeTv: BelritoTextView? = null
    var customizeIv: ImageView? = null
    var customizeLayout: LinearLayout? = null
    var recommendedProductsRecyclerView: RecyclerView? = null
    var recommendedLayoutManager: LinearLayoutManager? = null
    var recommendedProductsAdapter: RecommendedProductsAdapter? = null
    /**
     * Starts empty and is the list instance passed to recommendedProductsAdapter in onCreate.
     */
    var recommendedProducts: ArrayList<Product> = ArrayList()
    var recommendedProductsRecyclerTitle: BelritoTextView? = null
    var noRecommendedView: View? = null

    /**
     * Read from the theme config while the activity object is being constructed, before onCreate
     * runs; when true, onCreate hides the quantity row and its divider.
     */
    var hideQuantity: Boolean = ProductRepository.getThemeConfig(Realm.getDefaultInstance()).isQuantityHidden()

    /**
     * Set once in onCreate: hasStockInfo becomes true when at least one variant has non-empty
     * stock info, and that flag is copied into CommonVariant.maxQuantity.
     */
    var variantStockState: VariantStockState? = null

    var instalmentLayout: LinearLayout? = null
    var instalmentTitle: BelritoTextView? = null
    var instalmentImage: ImageView? = null

    /**
     * Pager adapter whose players are paused in onPause and onStop and released in onDestroy;
     * every shown use null-checks it, so those calls are skipped while it is null.
     */
    var iPagerAdapter: ProductDetailImagePagerAdapter? = null

    /**
     * Registered at the end of onCreate; VideoFullscreenEvent launches it, and its result callback
     * passes the returned "media_position" to the player of the page currently shown.
     */
    var videoLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Owns variant selection for this screen; onCreate gives it the price, unit price, quantity,
     * vendor and add-to-cart views, then either builds the block selector around it or asks it to
     * build the type-2 selector.
     */
    var commonVariant: CommonVariant? = null

    var variantQuantityView: BelritoTextView? = null

    var variantQuantityIv: ImageView? = null

    var imageRoot: FrameLayout? = null

    var price: BelritoTextView? = null
    var salePrice: BelritoTextView? = null
    var unitPrice: BelritoTextView? = null
    var productTv: BelritoTextView? = null
    var quantity_tv: BelritoTextView? = null
    var addtoCart: BelritoTextView? = null
    var amount: BelritoTextView? = null
    var vendorTv: BelritoTextView? = null
    var plus: ImageView? = null
    var minus: ImageView? = null
    var chatButton: FrameLayout? = null
    var animationImage: ImageView? = null
    var imagePager: ViewPager? = null

    /**
     * Shows the size-chart row for a chart held locally. The chart image loads only when its URL
     * is non-empty; otherwise the image view is hidden. The label keeps its layout text unless the
     * chart has a non-empty title, and UNDERLINE_TEXT_FLAG is OR-ed into the existing paint flags
     * so other flags survive. Tapping the row hands the chart to SizeChartClickListener. onCreate
     * calls this for non-Kiwi charts, while for Kiwi the request callback receives the layout and
     * chart instead.
     */
    fun showSizeChart(sizeChartLayout: ViewGroup, sizeChart: SizeChartInfo) {
        val sizeChartTv = findViewById<View>(R.id.sizeChartTv) as BelritoTextView
        val sizeChartIv = findViewById<View>(R.id.sizeChartIv) as ImageView
        if (!TextUtils.isEmpty(sizeChart.getImageUrl())) {
            t.h_2.i(this).k(sizeChart.getImageUrl()).e(sizeChartIv)
        } else {
            sizeChartIv.visibility = View.GONE
        }
        sizeChartTv.setFont(this, AppUtils.getTypeface(this, FontStyle.DEFAULT.toString()))
        sizeChartTv.paintFlags = sizeChartTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        sizeChartLayout.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(sizeChart.getTitle())) {
            sizeChartTv.text = sizeChart.getTitle()
        }
        sizeChartLayout.setOnClickListener(SizeChartClickListener(this, sizeChart))
    }

    /**
     * Builds the whole screen in one pass. First come views and fonts, then the product lookup.
     * Only with a product does it set up info tabs, instalments, the variant selector, the size
     * chart and add-to-cart. Rating, customization, recently viewed, recommendations, the entry
     * animation and the video launcher follow. finish() does not leave the method, so the steps
     * after the product block still run when the product is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the slide-in-from-right transition applies to this
        // opening; onPause sets the mirrored slide for leaving.
        overridePendingTransition(BaseR.anim.slide_in_right, BaseR.anim.slide_out_left)
        super.onCreate(savedInstanceState)
        AppUtils.prepareActivity(this)
        setContentView(R.layout.activity_product_detail_theme1)
        setupBaseViews()

        // May be null when the extra is absent; the Realm lookup below then decides whether the
        // screen stays open.
        productId = intent.getStringExtra("productId")

        val quantity: ViewGroup = findViewById(R.id.quantityRoot)
        // The divider is hidden together with the quantity row so no stray separator line is left
        // behind.
        if (hideQuantity) {
            quantity.visibility = View.GONE
            findViewById<View>(R.id.quantityDivider).visibility = View.GONE
        }

        recommendedProductsRecyclerView = findViewById(R.id.relatedProductsRecycler)
        recommendedProductsRecyclerTitle =
            findViewById(R.id.recommendedProductsRecyclerTitle)
        i_2.d(FontStyle.DEFAULT, this, recommendedProductsRecyclerTitle, this)
        recommendedProductsRecyclerTitle!!.text = AppUtils.formatTitle(resources.getString(R.string.recommended_products_title))

        recommendedLayoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        // The adapter starts with the still-empty recommendedProducts list and is attached below
        // with a horizontal, non-reversed layout manager.
        recommendedProductsAdapter = RecommendedProductsAdapter(this, recommendedProducts)
        noRecommendedView = findViewById(R.id.noRecommendedView)
        recommendedProductsRecyclerView!!.layoutManager = recommendedLayoutManager
        recommendedProductsRecyclerView!!.adapter = recommendedProductsAdapter

        vendorTv = findViewById(R.id.vendorTv)
        i_2.d(FontStyle.DEFAULT, this, vendorTv, this)

        val toolbar: ViewGroup = findViewById(R.id.toolbar)

        addToCartRoot = findViewById(R.id.addToCartRootLy)

        animationView = findViewById(R.id.addToCartAnimation)

        favoriteView = findViewById(R.id.favoriteLv)

        price = findViewById(R.id.price)
        instalmentLayout = findViewById(R.id.instalment_layout)
        instalmentTitle = findViewById(R.id.instalment_title)
        instalmentImage = findViewById(R.id.instalment_image)
        // Lottie asset for the favorite toggle; the product's favorite flag is applied to this
        // view further down with setFavorite.
        favoriteView!!.setAnimation("favorite.json")
        salePrice = findViewById(R.id.salePrice)
        unitPrice = findViewById(R.id.unitPrice)
        summaryLayout = findViewById(R.id.summaryLy)
        productTv = findViewById(R.id.product_name)
        val shareButton: ImageView = findViewById(R.id.share)
        animationImage = findViewById(R.id.animationImage)
        val backImgView: FrameLayout = findViewById(R.id.backBtn)
        val menuButton: FrameLayout = findViewById(R.id.menu_button)
        imagePager = findViewById(R.id.image_pager)
        pagerIndicator = findViewById(R.id.titles)
        addtoCart = findViewById(R.id.addtoCart)
        val feedback: ImageView = findViewById(R.id.feedback)
        ShopneyChatButton.setImageDrawableByType(this, feedback)

        quantity_tv = findViewById(R.id.quantity_tv)
        amount = findViewById(R.id.amount)
        // The quantity counter starts at 1; a RESULT_OK reply for request code 700 in
        // onActivityResult puts it back to 1.
        amount!!.text = "1"
        plus = findViewById(R.id.plus)
        minus = findViewById(R.id.minus)
        chatButton = findViewById(R.id.chat_button)
        val cartBtn: FrameLayout = findViewById(R.id.cart_button)
        productInfo = findViewById(R.id.product_info_tabs)

        variantLayout = findViewById(R.id.variant_layout)
        variantBg = findViewById(R.id.variant_bg)
        scrollView = findViewById(R.id.detail_scroll)
        imageRoot = findViewById(R.id.imageRootLy)

        i_2.d(
            FontStyle.MEDIUM,
            this,
            productTv,
            this
        )
        i_2.d(
            FontStyle.DEFAULT,
            this,
            quantity_tv,
            this
        )
        i_2.d(
            FontStyle.DEFAULT,
            this,
            salePrice,
            this
        )
        i_2.d(
            FontStyle.DEFAULT,
            this,
            unitPrice,
            this
        )
        i_2.d(
            FontStyle.DEFAULT,
            this,
            price,
            this
        )
        addtoCart!!.setTextColor(AppUtils.getButtonTextColor())
        addtoCart!!.setFont(this, AppUtils.getTypeface(this, FontStyle.DEFAULT.toString()))
        addtoCart!!.setSpacing(0.125f)
        i_2.d(FontStyle.DEFAULT, this, amount, this)
        addtoCart!!.setBackgroundDrawable(resources.getDrawable(BaseR.drawable.login_button_bg))
        AppUtils.tintBackground(addtoCart, AppUtils.getThemeColor())

        // Each of these listeners receives this activity and a fixed integer, and the integers
        // differ per button: 4, 1, 3 and 5 here, and 7 for add to cart further down.
        favoriteView!!.setOnClickListener(f_2(this, 4))
        shareButton.setOnClickListener(ShareClickListener(this, 1))
        backImgView.visibility = View.VISIBLE
        menuButton.visibility = View.GONE

        // Feedback button visibility follows the app config, but its click listener is attached
        // either way.
        if (ProductRepository.getAppConfig(Realm.getDefaultInstance()).isFeedbackEnabled()) {
            feedback.visibility = View.VISIBLE
        } else {
            feedback.visibility = View.GONE
        }

        feedback.setOnClickListener(ButtonClickListener(this, 3))

        chatButton!!.visibility = View.GONE

        backImgView.setOnClickListener(BackClickListener(this, 5))

        // The result drives the rest of onCreate: null finishes the activity, otherwise the
        // product block below runs.
        product =
            ProductRepository.getProduct(
                Realm.getDefaultInstance(),
                productId
            )

        if (product == null) {
            finish()
        } else {
            val infoContainer = productInfo!!
            // One WebView is created per screen and kept in info, so that onResume, onPause and
            // onDestroy can resume, pause and destroy it. The tab binder and setupProductInfo both
            // draw into it.
            val webView = WebView(this)
            info = webView
            val currentProduct = product!!

            // With info tabs on, two kinds of data may be missing from the cache: pages named by
            // the navigation items and product tabs named by tags. Each kind sets its own flag
            // when done and calls cb.onComplete(true) only if the other flag is already set. The
            // async callbacks receive both flags and cb, so whichever side finishes last can
            // complete.
            if (ProductRepository.getThemeConfig(Realm.getDefaultInstance()).isProductInfoTabsEnabled()) {
                infoContainer.setPadding(0, 0, 0, AppUtils.dpToPx(this, 8))
                val cb = ProductTabsBinder(this, currentProduct, webView, infoContainer)

                // The info tabs are shown once both the pages and the tabs are loaded
                val pagesLoaded = Ref.BooleanRef()
                val tabsLoaded = Ref.BooleanRef()

                // Only pages not yet cached are queued; if every page is cached the list stays
                // empty and pagesLoaded is set at once.
                val productQueries = ArrayList<String>()

                val storeConfig = ProductRepository.getThemeConfig(Realm.getDefaultInstance()).getProductInfoConfig()
                if (storeConfig?.getNavigationItems() != null && storeConfig.getNavigationItems()!!.isNotEmpty()) {
                    val config = ProductRepository.getThemeConfig(Realm.getDefaultInstance()).getProductInfoConfig()
                    if (config != null) {
                        val navigationItems = config.getNavigationItems()
                        if (navigationItems != null) {
                            for (item in navigationItems) {
                                if ("PAGEID" == item.getType()) {
                                    // Builds the Shopify Page global id from the configured page
                                    // id, so page id 42 gives the Page id ending in /42; getPage
                                    // with that id is the cache check.
                                    val query = "gid://shopify/Page/" + item.getPage()!!.getPageId().toString()
                                    if (ProductRepository.getPage(query) == null) {
                                        productQueries.add(query)
                                    }
                                } else if ("PAGEREF_METAFIELD" == item.getType()) {
                                    // Pages referenced by a product metafield
                                    val namespace = item.getPage()!!.getNamespace()!!
                                    val key = item.getPage()!!.getKey()!!
                                    // Uses the page id stored in the product metafield with this
                                    // namespace and key; an empty result means the product has no
                                    // such page, and the item is skipped.
                                    val query = getPageIdFromMetafield(
                                        currentProduct,
                                        namespace,
                                        key
                                    )
                                    if (!TextUtils.isEmpty(query) && ProductRepository.getPage(query) == null) {
                                        productQueries.add(query)
                                    }
                                }
                            }
                        }
                    }
                }

                // One fetchPages call covers all missing pages; ProductServiceCallback gets both
                // flags and the binder.
                if (productQueries.isNotEmpty()) {
                    CheckoutService.fetchPages(
                        productQueries,
                        ProductServiceCallback(this, pagesLoaded, tabsLoaded, cb)
                    )
                } else {
                    // Nothing to fetch, so the page side is done immediately; completion happens
                    // here only if tabs were already marked loaded, otherwise the tab side
                    // completes.
                    pagesLoaded.element = true
                    if (tabsLoaded.element) {
                        cb.onComplete(true)
                    }
                }

                val productTabQueries = ArrayList<String>()
                val tags = currentProduct.getTags()
                for (tag in tags) {
                    if (tag.contains("__tab") && tag.contains(":")) {
                        // Tab tags need both "__tab" and a colon, and the id is the text between
                        // the first and second colon. For example, "size__tab:abc" gives "abc" and
                        // "x__tab:a:b" gives "a". Ids already cached by getProductTab are not
                        // queried.
                        val tabId = tag.split(":")[1]
                        if (ProductRepository.getProductTab(tabId) == null) {
                            productTabQueries.add(tabId)
                        }
                    }
                }

                if (productTabQueries.isNotEmpty()) {
                    // One AtomicInteger starting at the number of uncached tab ids is shared by
                    // every ServiceCountCallback, which also get both flags and the binder; three
                    // ids start it at 3.
                    val sharedCounter = Ref.ObjectRef<AtomicInteger>()
                    sharedCounter.element = AtomicInteger(productTabQueries.size)

                    for (productTabQuery in productTabQueries) {
                        val callback =
                            ServiceCountCallback(
                                this,
                                sharedCounter,
                                tabsLoaded,
                                pagesLoaded,
                                cb
                            )

                        // Each uncached tab id gets its own GraphQL query with the app's query
                        // directives, enqueued asynchronously, so results can arrive in any order.
                        val rootNode = GraphNode.query(
                            AppUtils.getQueryDirectives(),
                            GraphQLWriter(productTabQuery)
                        )
                        val node = BelritoApplication.instance.getGraphClient()
                            .runQuery(rootNode)

                        (node as QueryCall).enqueue(
                            GraphCallbackAdapter(
                                callback, 1
                            )
                        )
                    }
                } else {
                    // No tab queries: the tab side is done now, and it completes the binder itself
                    // when pagesLoaded is already set.
                    tabsLoaded.element = true
                    if (pagesLoaded.element) {
                        cb.onComplete(true)
                    }
                }
            } else {
                // Tabs disabled: the inherited setupProductInfo draws the product info into the
                // WebView and container directly.
                setupProductInfo(
                    currentProduct,
                    webView,
                    infoContainer
                )
            }

            // The instalment row starts from the product-level price and currency;
            // onVariantSelectEvent recomputes it with the chosen variant's values.
            setupInstalment(
                instalmentLayout,
                product!!.getPrice(),
                product!!.getCurrencyCode(),
                instalmentTitle,
                instalmentImage
            )
            val variants = product!!.getVariants()
            val vs = VariantStockState()

            ProductRepository.getThemeConfig(Realm.getDefaultInstance()).getStockConfig()

            for (v in variants) {
                if (v.getQuantityAvailable() != null) {
                    v.getQuantityAvailable().toInt()
                }

                // One variant with stock text is enough: for three variants where only the second
                // has stock info, hasStockInfo still ends true and never goes back to false.
                if (!TextUtils.isEmpty(v.getStockInfo())) {
                    vs.hasStockInfo = true
                }
            }
            variantStockState = vs

            val quantityViewNoVariant: ViewGroup = findViewById(R.id.variant_quantity_layout)
            val noVariantLayout: ViewGroup = findViewById(R.id.no_variant_stock_layout)
            // A product counts as having no real variants when it has exactly one variant whose
            // first selected option has an empty value, or when AppUtils.hideVariantSelector says
            // so. Because && binds tighter than ||, the hideVariantSelector result alone is
            // enough. The same test is repeated for noVariantLayout and for hiding the selector,
            // so the three copies must change together. The no-variant case takes its quantity
            // views from no_variant_stock_layout and the other case from variant_quantity_layout,
            // whatever the local names suggest.
            if (product!!.getVariants().size == 1 && product!!.getVariants()
                    .get(0)
                    .getSelectedOptions() != null && product!!.getVariants()
                    .get(0)
                    .getSelectedOptions()
                    .size > 0 && TextUtils.isEmpty(product!!.getVariants()
                    .get(0).getSelectedOptions().get(0).getValue()) || AppUtils.hideVariantSelector(product)
            ) {
                noVariantLayout.visibility = View.VISIBLE
                variantQuantityView = noVariantLayout.findViewById<View>(R.id.variantQuantityTv) as BelritoTextView
                variantQuantityIv = noVariantLayout.findViewById<View>(R.id.variantQuantityIv) as ImageView
            } else {
                quantityViewNoVariant.visibility = View.VISIBLE
                variantQuantityView = quantityViewNoVariant.findViewById<View>(R.id.variantQuantityTv) as BelritoTextView
                variantQuantityIv = quantityViewNoVariant.findViewById<View>(R.id.variantQuantityIv) as ImageView
            }
            i_2.d(FontStyle.DEFAULT, this, variantQuantityView, this)

            if (!TextUtils.isEmpty(product!!.getTitle())) {
                productTv!!.text = product!!.getTitle()
            }
            // With a translation service on, the title and the description tab are shown again in
            // the chosen language.
            if (FeatureFlags.isTranslationEnabled()) {
                val shown = product!!
                TranslationBatcher.translateProduct(shown) { _, _ ->
                    productTv!!.text = shown.getTitle()
                    if (ProductRepository.getThemeConfig(Realm.getDefaultInstance()).isProductInfoTabsEnabled() && productInfo!!.childCount > 0) {
                        productInfo!!.removeAllViews()
                        ProductTabsBinder(this, shown, info!!, productInfo!!).onResult2(true)
                    }
                }
            }
            if (!TextUtils.isEmpty(product!!.getFormattedCompareAtPrice())) {
                price!!.visibility = View.VISIBLE
                price!!.text = product!!.getFormattedCompareAtPrice()
                price!!.paintFlags = price!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                salePrice!!.setTextColor(resources.getColor(R.color.base_dark_pink))
            } else {
                price!!.visibility = View.GONE
                salePrice!!.gravity = Gravity.START
                salePrice!!.setTextColor(resources.getColor(R.color.color_69))
            }
            if (!TextUtils.isEmpty(product!!.getFormattedPrice())) {
                salePrice!!.visibility = View.VISIBLE
                salePrice!!.text = product!!.getFormattedPrice()
            } else {
                salePrice!!.visibility = View.GONE
            }
            val fav = product!!.isFavorite()
            favoriteView!!.setFavorite(fav)

            // CommonVariant is built from the activity context and the product, then given the
            // views it updates.
            commonVariant = CommonVariant(
                getActivityContext(),
                product
            )

            commonVariant!!.addToCartButton = addtoCart
            commonVariant!!.salePriceView = salePrice
            commonVariant!!.unitPriceView = unitPrice
            commonVariant!!.priceView = price
            commonVariant!!.variantQuantityView = variantQuantityView
            commonVariant!!.variantQuantityIconView = variantQuantityIv
            commonVariant!!.vendorView = vendorTv
            commonVariant!!.maxQuantity = variantStockState!!.hasStockInfo

            // The same no-variant test picks which layout CommonVariant treats as noVariantLayout;
            // it must stay the layout whose quantity views were taken above.
            if (product!!.getVariants().size == 1 && product!!.getVariants()
                    .get(0)
                    .getSelectedOptions() != null && product!!.getVariants()
                    .get(0)
                    .getSelectedOptions()
                    .size > 0 && TextUtils.isEmpty(product!!.getVariants()
                    .get(0).getSelectedOptions().get(0).getValue()) || AppUtils.hideVariantSelector(product)
            ) {
                commonVariant!!.noVariantLayout = findViewById(R.id.no_variant_stock_layout)
            } else {
                commonVariant!!.noVariantLayout = findViewById(R.id.variant_quantity_layout)
            }

            val variant = commonVariant!!
            val rootVariantLayout = variantLayout!!
            val selectorType: String =
                ProductRepository.getThemeConfig(Realm.getDefaultInstance()).getVariantSelectorType()!!
            // The theme's BLOCK selector type is built right here and tagged "type1": a vertical
            // parent with a divider, then one inflated row per variant type. Any other selector
            // type is delegated to buildType2Variants. The !! on getVariantSelectorType requires
            // the theme config to supply a type.
            if (selectorType == ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.value) {
                variant.selectorType = "type1"

                // Type 1 build here
                val variantParent = LinearLayout(variant.context)
                variantParent.orientation = LinearLayout.VERTICAL
                variantParent.gravity = Gravity.CENTER

                val variantDivider: View = LayoutInflater.from(variant.context).inflate(
                    BaseR.layout.layout_divider,
                    variantParent,
                    false
                )

                // The parent is attached to the variant layout before any rows exist, and the
                // divider goes in first so it sits above every type row.
                rootVariantLayout.addView(variantParent)
                variantParent.addView(variantDivider)

                // Build type name view and variant value view from here
                for (baseOption in variant.product.getVariantTypes()) {
                    // Each row is inflated with attachToRoot false and is not added to the parent
                    // in this loop; VariantRowRunnable receives both the row and the parent.
                    val baseView: View = LayoutInflater.from(variant.context).inflate(
                        BaseR.layout.item_variant_type_1,
                        variantParent,
                        false
                    )
                    val baseTypeLayout: LinearLayout = baseView as LinearLayout
                    val typeTitleView: BelritoTextView =
                        baseTypeLayout.findViewById<View>(BaseR.id.variantTypeTv) as BelritoTextView
                    typeTitleView.setFont(
                        variant.context,
                        AppUtils.getTypeface(
                            variant.context,
                            FontStyle.DEFAULT.toString()
                        )
                    )
                    typeTitleView.text = baseOption.getName()
                    val variantInfoRecyclerView: RecyclerView =
                        baseTypeLayout.findViewById<View>(BaseR.id.variantInfoRv) as RecyclerView
                    val layoutManager =
                        LinearLayoutManager(
                            variant.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    variantInfoRecyclerView.layoutManager = layoutManager
                    // Filling each row's values is posted 200 ms later on the main looper. It
                    // therefore runs after onCreate has returned and after refreshVariantState
                    // below.
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(
                        VariantRowRunnable(
                            variantInfoRecyclerView,
                            variant,
                            baseOption,
                            variantParent,
                            baseTypeLayout
                        ), 200
                    )
                }
                // Runs synchronously, before any of the posted row runnables.
                variant.refreshVariantState()
                val quantityLayout = variant.noVariantLayout
                // Spacing depends on the quantity layout. If it is not visible, the variant layout
                // gets 20dp bottom padding. If it is visible, it gets 20dp top padding instead. A
                // null noVariantLayout falls into the else branch and changes nothing.
                if (quantityLayout != null && quantityLayout.visibility != View.VISIBLE) {
                    rootVariantLayout.setPadding(
                        rootVariantLayout.paddingLeft,
                        rootVariantLayout.paddingTop,
                        rootVariantLayout.paddingRight,
                        AppUtils.dpToPx(
                            variant.context,
                            20
                        )
                    )
                } else {
                    val visibleQuantityLayout = variant.noVariantLayout
                    if (visibleQuantityLayout != null && visibleQuantityLayout.visibility == View.VISIBLE) {
                        (variant.noVariantLayout as ViewGroup).setPadding(
                            (variant.noVariantLayout as ViewGroup).paddingLeft,
                            AppUtils.dpToPx(
                                variant.context,
                                20
                            ),
                            (variant.noVariantLayout as ViewGroup).paddingRight,
                            (variant.noVariantLayout as ViewGroup).paddingBottom
                        )
                    }
                }
            } else {
                // Non-block themes build the whole selector inside CommonVariant.
                variant.buildType2Variants(
                    rootVariantLayout
                )
            }

            // Quantity steppers are wired only when a product exists.
            plus!!.setOnClickListener(PlusClickListener(this))

            minus!!.setOnClickListener(MinusClickListener(this))

            // Set variant gone if it contains no variants.
            if (product!!.getVariants().size == 1 && product!!.getVariants()
                    .get(0)
                    .getSelectedOptions() != null && product!!.getVariants()
                    .get(0)
                    .getSelectedOptions()
                    .size > 0 && TextUtils.isEmpty(product!!.getVariants()
                    .get(0).getSelectedOptions().get(0).getValue()) || AppUtils.hideVariantSelector(product)
            ) {
                // No-variant products hide both the selector and the size-chart row.
                variantLayout!!.visibility = View.GONE
                findViewById<View>(R.id.sizeChartLy).visibility = View.GONE
            } else {
                variantLayout!!.visibility = View.VISIBLE

                val sizeChart = findViewById<ViewGroup>(R.id.sizeChartLy)
                // Size charts come from the "sizechart" integration; without it the row is hidden.
                if (FeatureFlags.hasIntegration("sizechart")) {
                    val chartProduct = product
                    var info: SizeChartInfo? = null
                    // Charts are looked up only for a product that is not the single-variant,
                    // empty-option case; this version of the test leaves out hideVariantSelector.
                    if (chartProduct != null && !(chartProduct.getVariants() != null
                                && chartProduct.getVariants().size == 1
                                && chartProduct.getVariants().get(0).getSelectedOptions() != null
                                && chartProduct.getVariants().get(0).getSelectedOptions().size > 0
                                && TextUtils.isEmpty(chartProduct.getVariants().get(0).getSelectedOptions().get(0).getValue()))
                    ) {
                        // The integration value is a JSON array of charts, parsed with a Joda
                        // DateTime adapter registered for date fields. Any parse exception sets
                        // the list to null, which ends with the row hidden.
                        val sizeChartsJson = FeatureFlags.getIntegrationValue("sizechart", "sizeCharts")
                        var sizeCharts: ArrayList<SizeChartInfo>? = ArrayList()
                        if (!TextUtils.isEmpty(sizeChartsJson)) {
                            try {
                                val listType = object : TypeToken<ArrayList<SizeChartInfo>>() {}.type
                                val gsonBuilder = GsonBuilder()
                                gsonBuilder.registerTypeAdapter(JodaTypes.DATE_TIME_TYPE, DateTimeConverter())
                                sizeCharts = gsonBuilder.create().fromJson(sizeChartsJson, listType)
                            } catch (e: Exception) {
                                sizeCharts = null
                            }
                            if (sizeCharts != null && sizeCharts.size != 0) {
                                // With the Kiwi provider active, the first chart serves as the
                                // request template whatever its conditions; otherwise a failed
                                // match leaves info null.
                                if (FeatureFlags.isProviderActive("kiwi")) {
                                    info = sizeCharts[0]
                                } else {
                                    // First size chart whose conditions match the product
                                    for (chart in sizeCharts) {
                                        if (FeatureFlags.matchesProduct(
                                                chartProduct,
                                                null,
                                                chart.getConditionType(),
                                                chart.getConditionValues()
                                            )
                                        ) {
                                            info = chart
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // No chart: hide the row and drop any click listener.
                    if (info == null) {
                        sizeChart.visibility = View.GONE
                        sizeChart.setOnClickListener(null)
                    } else if (FeatureFlags.isProviderActive("kiwi")) {
                        // Initialize Kiwi
                        val kiwiProduct = product!!
                        val shopDomain = ProductRepository.getShopSettings(Realm.getDefaultInstance()).getDomain()
                        // Kiwi chart: the sizing request URL carries the shop domain, the
                        // comma-joined collections and tags, the numeric id taken from the
                        // product's global id, vendor and product type. It is stored in the chart
                        // before the request is sent, and Uri.Builder encodes each query value.
                        val kiwiUrl = Uri.Builder()
                            .scheme("https")
                            .authority("app.kiwisizing.com")
                            .appendPath("size")
                            .appendQueryParameter("shop", shopDomain)
                            .appendQueryParameter("collections", toCommaSeparated(kiwiProduct.getCollections()))
                            .appendQueryParameter("tags", toCommaSeparated(kiwiProduct.getTags()))
                            .appendQueryParameter(
                                "product",
                                AppUtils.extractId(GraphId(kiwiProduct.getId())).toString()
                            )
                            .appendQueryParameter("vendor", kiwiProduct.getVendor())
                            .appendQueryParameter("type", kiwiProduct.getProductType())
                            .appendQueryParameter("source", "shopney")
                            .build()
                            .toString()
                        info.setUrl(kiwiUrl)
                        val kiwiCallback =
                            KiwiSizeChartCallback(
                                this,
                                sizeChart,
                                info
                            )
                        // A GET for that URL; the response and error listeners both report to the
                        // same KiwiSizeChartCallback, which holds the size-chart layout and chart.
                        val kiwiRequest: Request<String> = StringRequest(
                            Request.Method.GET,
                            info.getUrl(),
                            KiwiResponseListener(
                                kiwiCallback
                            ),
                            KiwiErrorListener(
                                kiwiCallback
                            )
                        )
                        // A 30-second initial timeout with Volley's default retry count and
                        // backoff multiplier.
                        kiwiRequest.retryPolicy = DefaultRetryPolicy(
                            30000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        )
                        // The inherited request queue is created on first use, over a HurlStack
                        // given a HostRewriter for "sizechart", and reused afterwards.
                        if (requestQueue == null) {
                            requestQueue =
                                Volley.newRequestQueue(getActivityContext(), com.android.volley.toolbox.HurlStack(app.shopify.HostRewriter("sizechart")))
                        }
                        requestQueue?.add(kiwiRequest)
                    } else {
                        // Local charts are shown at once without any network request.
                        showSizeChart(
                            sizeChart,
                            info
                        )
                    }
                } else {
                    sizeChart.visibility = View.GONE
                }
            }
            // The add-to-cart Lottie view gets its asset and a HideOnAnimationEndListener built
            // around the same view.
            val addToCartAnimation = animationView
            if (addToCartAnimation != null) {
                addToCartAnimation.setAnimation("addtocart.json")
                addToCartAnimation.i.i.h.add(
                    HideOnAnimationEndListener(
                        addToCartAnimation
                    )
                )
            }

            // Add to cart is wired only for a loaded product.
            addtoCart!!.setOnClickListener(CounterAndNavClickListener(this, 7))

            ImageRatioHelper.applyImageRatio(
                product,
                imageRoot,
                false,
                1f
            )
        }

        // Registered whether or not a product was found; SummaryLayoutListener is called on every
        // global layout pass of the summary section.
        summaryLayout!!.viewTreeObserver.addOnGlobalLayoutListener(SummaryLayoutListener(this))

        // Rating
        val commentNumber =
            findViewById<TextView>(R.id.comment_number)
        val ratingBarLinearLayoutRB =
            findViewById<LinearLayout>(R.id.ratingBarLinearLayoutRB)
        val rating =
            findViewById<MaterialRatingBar>(R.id.rating)

        // The rating row starts hidden with a zero rating and "(0)". It is indicator-only, and a
        // 0.1 step lets averages such as 4.3 show as partial stars.
        ratingBarLinearLayoutRB.visibility = View.GONE
        rating.setIsIndicator(true)
        rating.isActivated = false
        rating.stepSize = 0.1f
        commentNumber.text = "(0)"
        rating.rating = 0f

        // The review summary is requested only with the "review" integration, using the activity's
        // raw productId. Any exception while building or sending the request is swallowed, leaving
        // the row hidden with its defaults.
        if (FeatureFlags.hasIntegration("review")) {
            val reviewProductId = productId
            val callback =
                RatingSummaryCallback(
                    this,
                    ratingBarLinearLayoutRB, commentNumber, rating
                )
            try {
                val application = BelritoApplication.instance
                val apiClient = application.apiClient
                val api = IntegrationEndpointsApi(apiClient)
                apiClient.l(application.accessToken)

                // A fresh UUID is stored under the request-id header key and also given to
                // ProductReviewSummaryCallback, so both carry the same id.
                val uuid = UUID.randomUUID().toString()
                api.a.b.put("x-shopney-request-id", uuid)
                api.getReviewSummaryAsync(
                    reviewProductId, ProductReviewSummaryCallback(
                        reviewProductId,
                        uuid,
                        callback
                    )
                )
            } catch (exception: Exception) {
            }
        }

        customizeLayout = findViewById(R.id.customizeLy)
        customizeTv = findViewById(R.id.customizeTv)
        customizeIv = findViewById(R.id.customizeIv)

        i_2.d(
            FontStyle.MEDIUM,
            this,
            customizeTv,
            this
        )
        customizeTv!!.setTextColor(AppUtils.getThemeColor())
        customizeIv!!.setColorFilter(
            AppUtils.getThemeColor(),
            PorterDuff.Mode.SRC_IN
        )

        // Zakeke customization applies to an available product tagged "zakeke-product-tag" but not
        // "zakeke-design-tag"; the tags are matched as substrings of the joined tag string. The
        // integration's hideAddToCart value must be exactly "true" to hide the add-to-cart area.
        // Any other product hides customization and shows add-to-cart.
        if (FeatureFlags.isZakekeEnabled() && product != null && product!!.getTagString()
                .contains("zakeke-product-tag") && !product!!.getTagString()
                .contains("zakeke-design-tag") && product!!.isAvailable()
        ) {
            if ("true" == FeatureFlags.getIntegrationValue(
                    "zakeke",
                    "hideAddToCart"
                )
            ) {
                addToCartRoot!!.visibility = View.GONE
            }
            // Customization uses the numeric id extracted from the product's global id.
            val zakekeProductId =
                AppUtils.extractId(
                    GraphId(
                        product!!.getId()
                    )
                ).toString()
            customizeLayout!!.setOnClickListener(
                CustomizeClickListener(
                    this,
                    zakekeProductId
                )
            )
        } else {
            customizeLayout!!.visibility = View.GONE
            addToCartRoot!!.visibility = View.VISIBLE
        }

        // Move the product to the end of the recently viewed list
        val application = BelritoApplication.instance
        val viewedProduct = product
        if (viewedProduct != null) {
            try {
                // contains and remove rely on Product equality, so a product viewed again ends up
                // last instead of appearing twice. If anything throws, the list is replaced by a
                // new one holding only this product.
                val recentProducts = application.recentProducts
                if (recentProducts != null) {
                    if (recentProducts.contains(viewedProduct)) {
                        application.recentProducts.remove(viewedProduct)
                    }
                    application.recentProducts.add(viewedProduct)
                }
            } catch (e: Exception) {
                application.recentProducts = ArrayList()
                application.recentProducts.add(viewedProduct)
            }
        }

        // Set by the caller to request the image entry animation handled near the end of onCreate.
        val loadAnimation = intent.getBooleanExtra("animation", false)
        // finish() above did not end onCreate, so the missing-product case is finished here too,
        // which also skips the recommendation query.
        if (product == null) {
            this.finish()
        } else {
            if (ProductRepository.getThemeConfig(Realm.getDefaultInstance()).isRecommendedProductsEnabled()) {
                val recommendationProductId = GraphId(product!!.getId())

                // Recommendations are fetched asynchronously for this product's global id, with
                // ResultDispatcher as the result callback; with the feature off, the section is
                // hidden.
                val callback = ResultDispatcher(this, 1)
                val productNode = GraphNode.query(
                    AppUtils.getQueryDirectives(),
                    RecommendationQuery(recommendationProductId, 1)
                )

                val node = BelritoApplication.instance.getGraphClient()
                    .runQuery(productNode)

                val responseCallback =
                    GraphResponseCallback(
                        productNode,
                        callback,
                        1
                    )

                (node as QueryCall).enqueue(responseCallback)
            } else {
                findViewById<View>(R.id.recommendedLy).visibility = View.GONE
            }
        }

        // Recently viewed: the application's list is copied, this product is removed, and at most
        // the first 20 remaining entries are shown. For example, 25 entries not including this
        // product show entries 0 to 19. When this product was the only entry, the section stays
        // visible but its title is hidden.
        if (ProductRepository.getAppConfig(Realm.getDefaultInstance()).isRecentlyViewedEnabled()) {
            BelritoApplication.instance.getRecentlyViewedProducts()
            if (BelritoApplication.instance.getRecentlyViewedProducts().size > 0) {
                val recyclerView: RecyclerView = findViewById(R.id.recentlyViewedRecycler)
                recyclerView.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                val recentlyViewedRecyclerTitle: BelritoTextView =
                    findViewById(R.id.recentlyViewedRecyclerTitle)
                i_2.d(
                    FontStyle.DEFAULT,
                    this,
                    recentlyViewedRecyclerTitle,
                    this
                )
                findViewById<View>(R.id.recentlyViewedLy).visibility = View.VISIBLE
                findViewById<View>(R.id.recentlyViewedRecycler).visibility = View.VISIBLE
                val recentProducts: ArrayList<Product?> =
                    ArrayList(BelritoApplication.instance.getRecentlyViewedProducts())
                recentProducts.remove(product)
                val maxRecentProducts = 20
                if (recentProducts.size > 0) {
                    recentlyViewedRecyclerTitle.visibility = View.VISIBLE
                } else {
                    recentlyViewedRecyclerTitle.visibility = View.GONE
                }
                // subList is wrapped in a new ArrayList so the adapter receives a separate list
                // rather than a view of recentProducts.
                if (recentProducts.size > maxRecentProducts) {
                    recyclerView.adapter = RecommendedProductsAdapter(
                        this,
                        ArrayList(recentProducts.subList(0, maxRecentProducts))
                    )
                } else {
                    recyclerView.adapter = RecommendedProductsAdapter(this, recentProducts)
                }
            } else {
                findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
        }

        // Entry animation: the product's main image loads into animationImage, the pager is dimmed
        // to 0.1 alpha, and a task is posted 800 ms later through getHandler(). Without the extra,
        // the overlay image is hidden at once.
        if (loadAnimation) {
            val imageRequest = t.h_2.i(this).k(product!!.getImageUrl())
            imageRequest.B = z.b_2.NONE
            imageRequest.a(r0.e_2.b)
            imageRequest.e(animationImage)
            imagePager!!.alpha = 0.1f
            getHandler().postDelayed(com.appsflyer.internal.c(this, 4), 800)
        } else {
            animationImage!!.visibility = View.GONE
        }

        // Handles returns from VideoFullscreenActivity. When the result carries data, its
        // "media_position" extra (default 0) is handed to the player of the page the pager
        // currently shows.
        videoLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.data != null) {
                    val pager = imagePager!!
                    // Find the pager child that shows the current item
                    var view: View? = null
                    try {
                        // ViewPager children are not kept in page order, and
                        // ViewPager.LayoutParams keeps its position field non-public, so it is
                        // read by reflection. Decor children such as indicators are skipped, and
                        // any reflection failure leaves view null so no player is touched.
                        val selectedPagePosition =
                            pager.currentItem
                        val childCount = pager.childCount
                        var i = 0
                        while (i < childCount) {
                            val child = pager.getChildAt(i)
                            val lp = child.layoutParams as ViewPager.LayoutParams
                            val childPosition =
                                lp.javaClass.getDeclaredField("position")
                            childPosition.isAccessible = true
                            val layoutPosition = childPosition.get(lp) as Int
                            if (!lp.isDecor && selectedPagePosition == layoutPosition) {
                                view = child
                                break
                            }
                            i++
                        }
                    } catch (e: NoSuchFieldException) {
                        view = null
                    } catch (e: IllegalArgumentException) {
                        view = null
                    } catch (e: IllegalAccessException) {
                        view = null
                    }
                    // Only a RelativeLayout page holding a video_player PlayerView yields a
                    // player; image pages give null and nothing happens.
                    val player =
                        (view as? RelativeLayout)?.findViewById<PlayerView>(R.id.video_player)?.player as com.google.android.exoplayer2.w_2?
                    if (player != null) {
                        val position = result.data!!.getLongExtra("media_position", 0L)
                        player.Y(position)
                    }
                }
            }
    }

    /**
     * Resumes the description WebView, then reports the product view to each enabled tracker.
     * Every report is built from the product loaded in onCreate and is skipped when that product
     * is null.
     */
    public override fun onResume() {
        super.onResume()
        if (info != null) {
            info!!.onResume()
        }
        AnalyticsTracker.getInstance()
        val viewedProduct = product
        if (viewedProduct != null) {
            // The screen name is the PRODUCT_DETAIL screen string, a slash and the product title.
            TrackingManager.getInstance()
                .trackScreen(TrackingManager.Screen.PRODUCT_DETAIL.toString() + "/" + viewedProduct.getTitle())
            val screenTracker = TrackingManager.getInstance()
            val title = viewedProduct.getTitle()
            val screenEvent = screenTracker.screenEvent
            screenEvent.setTitle(title)
            screenTracker.sendEvent(screenEvent)

            val facebookTracker = TrackingManager.getInstance()
            val contentId = viewedProduct.getId()
            val currency = viewedProduct.getCurrencyCode()
            val productPrice = viewedProduct.getPrice()
            // The same condition under which AnalyticsManager makes its Facebook logger.
            if (FeatureFlags.isFacebookLoggingEnabled()) {
                val bundle = Bundle()
                bundle.putString("fb_content_id", contentId)
                bundle.putString("fb_currency", currency)
                // A null price is logged as 0.0.
                val value: Double = productPrice ?: 0.0
                facebookTracker.facebookLogger.logger.logEvent("fb_mobile_content_view", value, bundle)
            }

            // Klaviyo receives a "Product Viewed" event whose payload is the product converted
            // through KlaviyoProduct and EventPayloads.
            if (FeatureFlags.isKlaviyoEnabled()) {
                com.facebook.login.k_2.b(
                    "Product Viewed",
                    EventPayloads.toJson(KlaviyoProduct(viewedProduct)),
                    "https://a.klaviyo.com/client/events/?company_id=KLAVIYO_PUBLIC_KEY"
                )
            }

            if (androidx.concurrent.futures.a_2.c()) {
                // A compare-at price counts only when present and non-zero. With one, the tracked
                // price is the compare-at price and discountedPrice is the current price, so
                // compare-at 50 with price 40 sends 50 and 40. Without one, the current price is
                // sent and discountedPrice is null. Variant, supplierId and path are always null.
                val hasCompareAtPrice =
                    viewedProduct.getCompareAtPrice() != null && viewedProduct.getCompareAtPrice().toDouble() != 0.0
                val tracker = ProductTrackerProvider.getTracker()
                val trackedId = viewedProduct.getId()
                val trackedPrice: Double =
                    if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()
                val discountedPrice: Double? = if (hasCompareAtPrice) viewedProduct.getPrice() else null
                val trackedCurrency = viewedProduct.getCurrencyCode()
                val map = HashMap<String, Any?>()
                map["entity"] = "products"
                map["id"] = trackedId
                map["variant"] = null
                map["price"] = trackedPrice
                map["discountedPrice"] = discountedPrice
                map["currency"] = trackedCurrency
                map["supplierId"] = null
                map["path"] = null
                tracker.client.track("productDetail", map)
            }

            val adjustTracker = TrackingManager.getInstance()
            // Adjust uses the same compare-at rule, but as strings, with discountedPrice set to
            // the current price or an empty string. Nothing is sent when adjustTokens is null, and
            // the event token is looked up under "product_view". Each value goes in as both a
            // callback and a partner parameter.
            if (FeatureFlags.isAdjustEnabled()) {
                val hasCompareAtPrice =
                    viewedProduct.getCompareAtPrice() != null && viewedProduct.getCompareAtPrice().toDouble() != 0.0
                if (adjustTracker.adjustTokens != null) {
                    val event = AdjustEvent(adjustTracker.adjustTokens.get("product_view"))
                    val adjustProductId = viewedProduct.getId()
                    event.addCallbackParameter("productId", adjustProductId)
                    event.addPartnerParameter("productId", adjustProductId)
                    val shownPrice: Double? =
                        if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()
                    val adjustPrice = shownPrice.toString()
                    event.addCallbackParameter("price", adjustPrice)
                    event.addPartnerParameter("price", adjustPrice)
                    val adjustDiscountedPrice: String
                    if (hasCompareAtPrice) {
                        val discounted: Double? = viewedProduct.getPrice()
                        adjustDiscountedPrice = discounted.toString()
                    } else {
                        adjustDiscountedPrice = ""
                    }
                    event.addCallbackParameter("discountedPrice", adjustDiscountedPrice)
                    event.addPartnerParameter("discountedPrice", adjustDiscountedPrice)
                    val adjustCurrency = viewedProduct.getCurrencyCode()
                    event.addCallbackParameter("currency", adjustCurrency)
                    event.addPartnerParameter("currency", adjustCurrency)
                    Adjust.trackEvent(event)
                }
            }

            if (android.support.v4.media.d_2.d()) {
                // Branch: a public-index content object for the product carries metadata
                // productId, price, discountedPrice and currency under the same compare-at rule.
                // It is attached to an event named "PRODUCT VIEW", which is then given the
                // application context.
                val hasCompareAtPrice =
                    viewedProduct.getCompareAtPrice() != null && viewedProduct.getCompareAtPrice().toDouble() != 0.0
                val branchObject = BranchUniversalObject()
                branchObject.i = "PRODUCT VIEW"
                branchObject.a = viewedProduct.getId()
                branchObject.m = BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC
                branchObject.p = branchObject.m
                val metadata = ContentMetadata()
                metadata.C.put("productId", viewedProduct.getId())
                val shownPrice: Double? =
                    if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()
                metadata.C.put("price", shownPrice.toString())
                val discounted: Double? = viewedProduct.getPrice()
                metadata.C.put("discountedPrice", if (hasCompareAtPrice) discounted.toString() else "")
                metadata.C.put("currency", viewedProduct.getCurrencyCode())
                branchObject.l = metadata
                (if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()).toDouble()
                na.e_2.valueOf(viewedProduct.getCurrencyCode())
                val branchEvent = na.d_2(na.a_2.VIEW_ITEM)
                Collections.addAll(branchEvent.f, branchObject)
                branchEvent.e("PRODUCT VIEW")
                branchEvent.c(BelritoApplication.instance.applicationContext)
            }

            // AppsFlyer af_content_view: each field is added only when non-null, so a product
            // without a type simply omits af_content_type.
            if (com.facebook.login.l_2.b()) {
                val map = HashMap<String, Any>()
                if (viewedProduct.getId() != null) {
                    map["af_content_id"] = viewedProduct.getId()
                }
                if (viewedProduct.getTitle() != null) {
                    map["af_content"] = viewedProduct.getTitle()
                }
                if (viewedProduct.getPrice() != null) {
                    map["af_price"] = viewedProduct.getPrice()
                }
                if (viewedProduct.getCurrencyCode() != null) {
                    map["af_currency"] = viewedProduct.getCurrencyCode()
                }
                if (viewedProduct.getProductType() != null) {
                    map["af_content_type"] = viewedProduct.getProductType()
                }
                AppsFlyerLib.getInstance()
                    .logEvent(BelritoApplication.instance.applicationContext, "af_content_view", map)
            }

            val firebaseTracker = TrackingManager.getInstance()
            // Firebase view_item carries the currency, the price as value, and items built for
            // this product with quantity 1.
            if (FeatureFlags.isFirebaseEnabled()) {
                val bundle = Bundle()
                bundle.putString("currency", viewedProduct.getCurrencyCode())
                bundle.putDouble("value", viewedProduct.getPrice())
                bundle.putParcelable(
                    "items",
                    firebaseTracker.buildItems(
                        viewedProduct.getId(),
                        viewedProduct.getTitle(),
                        1,
                        viewedProduct.getPrice()
                    )
                )
                firebaseTracker.firebaseAnalytics.a.zza("view_item", bundle)
            }
        }
    }

    /**
     * The WebView and video players are paused before super.onPause; afterwards the left/right
     * slide is set for leaving, mirroring the opening transition.
     */
    public override fun onPause() {
        if (info != null) {
            info!!.onPause()
        }
        if (iPagerAdapter != null) {
            iPagerAdapter!!.pausePlayers()
        }
        super.onPause()

        overridePendingTransition(BaseR.anim.slide_in_left, BaseR.anim.slide_out_right)
    }

    /**
     * Players are paused again before super.onStop; the same call also runs in onPause.
     */
    override fun onStop() {
        if (iPagerAdapter != null) {
            iPagerAdapter!!.pausePlayers()
        }
        super.onStop()
    }

    /**
     * Subscribed with EventBus's default thread mode, so it runs on the posting thread. It stores
     * the variant, recomputes instalments from its price and currency, and adjusts customization.
     * A sold-out variant hides it, while an available one shows it again under the Zakeke
     * condition from onCreate; an available non-Zakeke product leaves it unchanged.
     */
    @Subscribe
    fun onVariantSelectEvent(event: VariantSelectEvent) {
        selectedVariant = event.variant
        setupInstalment(
            instalmentLayout,
            selectedVariant!!.getPrice(),
            selectedVariant!!.getCurrencyCode(),
            instalmentTitle,
            instalmentImage
        )
        if (!selectedVariant!!.isAvailableForSale()) {
            customizeLayout!!.visibility = View.GONE
            // The sold-out button stays tappable: it offers the back-in-stock request (AppUtils.trackProductDetail).
            addtoCart!!.isEnabled = true
        } else if (FeatureFlags.isZakekeEnabled() && product!!.getTagString()
                .contains("zakeke-product-tag") && !product!!.getTagString()
                .contains("zakeke-design-tag") && product!!.isAvailable()
        ) {
            customizeLayout!!.visibility = View.VISIBLE
        }
        if (selectedVariant!!.getSelectionInfo() != null) {
            val res = BelritoApplication.instance
                .getCartQuantities()[selectedVariant!!.getId()] as Int?
        }
    }

    /**
     * Clearing the selection restores the customization row under the same Zakeke condition;
     * otherwise its visibility is left as it was.
     */
    @Subscribe
    fun onVariantDeselectEvent(event: VariantDeselectEvent) {
        selectedVariant = null
        if (FeatureFlags.isZakekeEnabled() && product!!.getTagString()
                .contains("zakeke-product-tag") && !product!!.getTagString()
                .contains("zakeke-design-tag") && product!!.isAvailable()
        ) {
            customizeLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on the main thread: adds one unit of the product's first variant to the cart and posts
     * a cart-updated event; ignored when no product was loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddFirstVariantEvent) {
        if (product != null) {
            BelritoApplication.instance
                .addToCart(
                    product!!.getVariants()
                        .get(0).getId(), 1
                )
            EventBus.getDefault()
                .post(CartUpdatedEvent())
        }
    }

    /**
     * Opens the fullscreen player with the media and its current position; the launcher's callback
     * from onCreate applies the position returned when it closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoFullscreenEvent) {
        val intent = Intent(
            getActivityContext(),
            VideoFullscreenActivity::class.java
        )
        intent.putExtra("media", event.media)
        intent.putExtra("media_position", event.position)
        videoLauncher!!.launch(intent)
    }

    /**
     * Hides the dot indicator of the image pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HidePagerIndicatorEvent) {
        pagerIndicator!!.visibility = View.GONE
    }

    /**
     * Moves the pager to the first media whose URL matches the selected one, ignoring everything
     * from the first "?". For example, "a.jpg?v=2" matches "a.jpg?v=9". An empty URL, a missing
     * adapter or no match leaves the pager where it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MediaSelectedEvent) {
        if (!TextUtils.isEmpty(event.mediaUrl)) {
            if (iPagerAdapter != null) {
                val medias = iPagerAdapter!!.mediaList
                val selectedUrl = event.mediaUrl
                var selectedPosition: Int? = null
                if (medias != null && selectedUrl != null) {
                    // Compare the urls without their query part
                    val refer = selectedUrl.split("?")[0]
                    for (media in medias) {
                        if (media.getUrl() != null) {
                            if (refer == media.getUrl().split("?")[0]) {
                                // indexOf returns the first equal element, which is this media
                                // unless an equal one comes earlier in the list.
                                selectedPosition = medias.indexOf(media)
                                break
                            }
                        }
                    }
                }
                if (selectedPosition != null) {
                    imagePager!!.currentItem = selectedPosition
                }
            }
        }
    }

    /**
     * Destroys and drops the WebView, clears favoriteView, and releases every non-null player of
     * the pager adapter, all before super.onDestroy.
     */
    public override fun onDestroy() {
        if (info != null) {
            info!!.destroy()
            info = null
        }
        if (favoriteView != null) {
            favoriteView = null
        }
        val adapter = iPagerAdapter
        if (adapter != null) {
            val players = adapter.players
            if (players != null && players.size > 0) {
                for (player in adapter.players) {
                    player?.release()
                }
            }
        }
        super.onDestroy()
    }

    /**
     * A RESULT_OK reply to editRequestCode scrolls to its "lastPosition" extra (0 if missing)
     * after 100 ms; data must be non-null for that reply. A RESULT_OK reply to request code 700
     * resets the quantity counter to 1.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == editRequestCode && resultCode == RESULT_OK) {
            val selectedPos = data!!.getIntExtra("lastPosition", 0)
            Handler().postDelayed(ScrollToPositionRunnable(this, selectedPos), 100)
        } else if (requestCode == 700 && resultCode == RESULT_OK) {
            amount!!.text = "1"
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
