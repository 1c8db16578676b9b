/*
 * Shows a two-column product grid for one of several sources: category, all products, collection,
 * showcase, search, favorites or recently viewed. onCreateView uses the "from" argument to pick
 * the header bar, the empty-state texts and the analytics calls, then calls loadData. loadData
 * either fills the list from the recently viewed products at once or shows a skeleton and requests
 * a page from InitialDataLoader or the hosting activity, with CategoryItemsLoadedCallback
 * receiving the results. Picking a sort in the sort panel updates sortKey, restyles the matching
 * quick-sort option, and then either reapplies the active filter or resets paging and reloads.
 * EventBus events, received only between onStart and onStop, toggle the sort panel, fill in search
 * suggestion texts and trigger reloads, while favorites are reloaded on every resume.
 */
package com.belrito.theme1.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.constraintlayout.core.state.i_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.AppsFlyerLib
import com.facebook.login.k_2
import com.facebook.login.l_2
import com.google.android.exoplayer2.ui.n0_2
import com.belrito.BelritoApplication
import com.belrito.base.adapter.CommonSortListAdapter
import com.belrito.base.fragment.BaseListFragment
import com.belrito.base.util.FragmentFunction
import com.belrito.base.view.GridSpacingItemDecoration
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyCountdownTimer
import com.belrito.base.view.ShopneyProgressBar
import com.belrito.base.view.ShopneyQuickSortView
import com.belrito.theme1.adapter.Theme1ItemListAdapter

import model.FeatureFlags
import model.FontStyle
import model.Product
import models.ProductFilter

import events.SearchFilterEvent
import event.SelectFilterEvent

import io.realm.RealmQuery
import io.realm.Realm

import product.ProductClickEvent

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

import skeleton.RecyclerSkeleton
import skeleton.VoidCallback

import callback.CategoryItemsLoadedCallback
import callback.CountDownListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import loader.InitialDataLoader
import analytics.AppUtils
import analytics.AnalyticsTracker
import analytics.AnalyticsManager
import analytics.AnalyticsManager.PageType as ScreenName
import analytics.ProductRepository
import analytics.ItemsLoadedCallback
import core.QuickSortListener
import core.SortSelectionListener


import com.belrito.R

import animation.AnimationType
import animation.ViewAnimator


import animator.LoadingTask

import app.callbacks4.ClickHandler2
import app.callbacks4.ResultCallback
import app.callbacks4.ViewClickDispatcher2
import app.callbacks4.MultiActionClickListener2
import app.callbacks4.NavigationClickListener

import handler.QuickSortHandler
import handler.ScrollLoadListener
import handler.SortSelectedListener

import click.SortCloseClickListener
import app.listeners.FontHelper
import analytics.ScreenTrackingHelper
import tracking.CategoryEvents
import filters.FilterParser
import search.SearchSuggestionEvent
import org.greenrobot.eventbus.EventBus

@FragmentFunction
class Theme1CategoryFragment : BaseListFragment() {

    /**
     * Inflated layout that every findViewById call goes through; it is nulled in onDestroy.
     */
    @JvmField
    var rootView: View? = null
    /**
     * Backing list handed to each new Theme1ItemListAdapter; loadData and the favorites branch of
     * onResume replace it with a fresh list.
     */
    @JvmField
    var itemList: ArrayList<Product>? = null
    /**
     * Comes from the "from" argument and selects nearly every branch in this class; when it is
     * null, loadData does nothing and the header bar is built as for a list source.
     */
    @JvmField
    var sourceType: String? = null
    /**
     * Empty-state views: which texts, image and button visibility they get depends on sourceType,
     * and both onResume and the search suggestion event overwrite them.
     */
    @JvmField
    var noProductLayout: LinearLayout? = null
    @JvmField
    var noProductParent: View? = null
    @JvmField
    var noProductImage: ImageView? = null
    @JvmField
    var noProductTitle: BelritoTextView? = null
    @JvmField
    var noProductInfo: BelritoTextView? = null
    @JvmField
    var noProductButton: BelritoTextView? = null
    /**
     * Read from arguments in onCreateView and again in loadData; it fills the empty message and
     * stands in for the category title in analytics when the category is not found in Realm.
     */
    @JvmField
    var menuName: String? = null
    /**
     * Two spans, matching the span count given to GridSpacingItemDecoration.
     */
    @JvmField
    var gridLayoutManager: GridLayoutManager? = null
    @JvmField
    var visibleItemCount = ZERO_VALUE
    @JvmField
    var totalItemCount = ZERO_VALUE
    @JvmField
    var pastVisibleItems = 0
    /**
     * Made visible before each remote request in loadProducts, loadProductsByQuery and
     * searchProducts.
     */
    @JvmField
    var progressBar: ShopneyProgressBar? = null
    /**
     * Handle returned when loadData shows the skeleton placeholder over the grid; it is dropped in
     * onDestroy.
     */
    @JvmField
    var skeletonRequest: VoidCallback? = null
    /**
     * Sliding sort panel; onEvent(SelectFilterEvent) uses its visibility as the open or closed
     * state.
     */
    @JvmField
    var sortByListLayout: LinearLayout? = null
    /**
     * Header bar that holds either the countdown or the quick-sort view; it stays GONE when
     * neither is added.
     */
    @JvmField
    var rootLayout: LinearLayout? = null
    /**
     * Overlay that fades in and out together with the sort panel.
     */
    @JvmField
    var searchAndSortView: View? = null
    @JvmField
    var sortTextView: BelritoTextView? = null
    /**
     * Built only for list sources, so it is null for search, favorites and recently viewed, which
     * onResume checks before touching it.
     */
    @JvmField
    var quickSortView: ShopneyQuickSortView? = null
    /**
     * Set only when the quick-sort view is actually added to the header; when it is non-null, the
     * sort selection callback restyles the quick-sort options.
     */
    @JvmField
    var quickSortListener: QuickSortListener? = null

    /**
     * Duration in milliseconds of every fade and slide used by showSortViews and hideSortViews.
     */
    @JvmField
    var animDuration = 750

    /**
     * While false, each setupSortList call takes sortKey from the "sortKey" argument again,
     * replacing any earlier selection.
     */
    @JvmField
    var sortKeyLoaded = false

    /**
     * Order matters here: setupSortList needs rootView and sortTextView to exist, and it sets the
     * default sortKey, which loadData's loaders send, so both must run before loadData near the
     * end. The "from" argument may be missing, but arguments itself must not be null.
     */
    override fun onCreateView(@NonNull inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_category_theme1, container, false)
        sourceType = arguments!!.getString("from")

        if (!TextUtils.isEmpty(sourceType)) {
            // For recently viewed, the "Recently-Viewed Viewed" event goes to k_2.b only when
            // FeatureFlags.isKlaviyoEnabled() is true.
            if (RECENTLY_VIEWED == sourceType) {
                AnalyticsTracker.getInstance()
                if (FeatureFlags.isKlaviyoEnabled()) {
                    k_2.b(
                        "Recently-Viewed Viewed",
                        n0_2.b(),
                        "https://a.klaviyo.com/client/events/?company_id=YOUR_KLAVIYO_COMPANY_ID"
                    )
                }
            }
        }

        recyclerView = rootView!!.findViewById(R.id.recyclerView) as RecyclerView
        // The header bar with search, sort, filter and quick sort is built only for a null or
        // list-type source. For search, favorites and recently viewed, rootLayout, sortTextView,
        // filterTextView and quickSortView stay null.
        if (sourceType == null || !(sourceType == SEARCH || sourceType == FAVORITES || sourceType == RECENTLY_VIEWED)) {
            recyclerView.requestLayout()
            rootLayout = rootView!!.findViewById(R.id.rootLy) as LinearLayout
            sortTextView = rootView!!.findViewById(R.id.sortTv) as BelritoTextView
            val searchTextView = rootView!!.findViewById(R.id.searchTv) as BelritoTextView
            sortTextView!!.setFont(
                getCurrentContext(),
                AppUtils.getFontName(getCurrentContext(), FontStyle.MEDIUM.toString())
            )
            searchTextView.setFont(
                getCurrentContext(),
                AppUtils.getFontName(getCurrentContext(), FontStyle.MEDIUM.toString())
            )
            searchTextView.setOnClickListener(ClickHandler2(this, 4))
            // The bar starts hidden and shows once countdown or quick-sort content is added below.
            rootLayout!!.visibility = View.GONE
            filterTextView = rootView!!.findViewById(R.id.filterTv) as BelritoTextView
            i_2.d(
                FontStyle.MEDIUM,
                getCurrentContext(),
                filterTextView,
                getCurrentContext()
            )
            setupFilterView(filterTextView)
            // ALL_PRODUCT passes true as the first flag. setupSortList makes the same choice, so
            // the quick-sort indices and the sort panel refer to the same list.
            val sortList = if (sourceType == ALL_PRODUCT) {
                createSortList(
                    true,
                    false
                )
            } else {
                createSortList(
                    false,
                    false
                )
            }
            val sortView = ShopneyQuickSortView(getCurrentContext())
            sortView.sortList = sortList
            // The three quick-sort options show sortList entries 0, 3 and 1 as first, second and
            // third, so the list needs at least four entries. The sort callback maps labels back
            // using the same indices, and the first option starts selected with the orange
            // background.
            sortView.firstOptionText.text = sortList[0].label
            sortView.secondOptionText.text = sortList[3].label
            sortView.thirdOptionText.text = sortList[1].label
            sortView.selectedView = sortView.firstOptionView
            sortView.firstOptionView.background =
                ContextCompat.getDrawable(sortView.context, com.belrito.R.drawable.rounded_quick_sort_bg2_orange)
            quickSortView = sortView
            // A countdown takes precedence over quick sort: when the category has one, only the
            // countdown goes into the bar, and quickSortListener stays null.
            if (AppUtils.hasCountdown(categoryId)) {
                val countdownLayout =
                    (getCurrentContext().getSystemService("layout_inflater") as LayoutInflater).inflate(
                        com.belrito.R.layout.countdown_category_layout,
                        null
                    )
                val countDownView: ShopneyCountdownTimer =
                    countdownLayout.findViewById(com.belrito.R.id.countdownTimer)
                countDownView.setType(2)
                var listener: CountDownListener? = null
                // The timer is started only when endDate is non-null. A finish listener is
                // attached, and the divider hidden, only when hideWhenFinished is true; otherwise
                // setCountdownTimerListener receives null.
                if (AppUtils.findCountdown(BelritoApplication.instance.countdowns, categoryId).endDate != null) {
                    if (AppUtils.findCountdown(BelritoApplication.instance.countdowns, categoryId).hideWhenFinished != null) {
                        if (AppUtils.findCountdown(BelritoApplication.instance.countdowns, categoryId).hideWhenFinished) {
                            countDownView.setHideWhenFinished(
                                AppUtils.findCountdown(
                                    BelritoApplication.instance.countdowns,
                                    categoryId
                                ).hideWhenFinished
                            )
                            countdownLayout.findViewById<View>(com.belrito.R.id.countdownTimer_divider).visibility =
                                View.GONE
                            listener = CountDownListener(countdownLayout)
                        }
                    }
                    countDownView.setTextColor(
                        AppUtils.findCountdown(
                            BelritoApplication.instance.countdowns,
                            categoryId
                        ).textColor
                    )
                    countDownView.setCountdownTimerListener(listener)
                    countDownView.start(
                        AppUtils.findCountdown(BelritoApplication.instance.countdowns, categoryId).endDate
                    )
                }
                // Two thirds of the screen width in integer math: 1080 px gives 720, and 1081 px
                // gives 2162 / 3 = 720.
                val countDownPixelWidth = AppUtils.getScreenWidth(getCurrentContext()) * 2 / 3
                val countDownViewParams = countDownView.layoutParams
                countDownViewParams.width = countDownPixelWidth
                countDownView.layoutParams = countDownViewParams
                rootLayout!!.addView(countdownLayout)
            } else {
                // Quick sort is added only when no filter is applied and the layout settings
                // enable it. The same QuickSortHandler becomes both quickSortListener and the
                // view's listener.
                if (!isFilterApplied() && ProductRepository.getLayoutSettings(Realm.getDefaultInstance()).isQuickSortEnabled()) {
                    rootLayout!!.addView(quickSortView)
                    val handler = QuickSortHandler(this)
                    quickSortListener = handler
                    quickSortView!!.setQuickSortListener(handler)
                }
            }
            // The bar becomes visible only if a countdown or the quick-sort view was added;
            // otherwise it stays GONE.
            if (rootLayout!!.childCount > 0) rootLayout!!.visibility = View.VISIBLE
        }
        menuName = arguments!!.getString("menuName")
        progressBar = rootView!!.findViewById(R.id.progressBar)
        sortByListLayout = rootView!!.findViewById(R.id.sortByListLy)
        val rvTitle = rootView!!.findViewById(R.id.sortListTitleTv) as BelritoTextView
        i_2.d(FontStyle.MEDIUM,
            context,
            rvTitle,
            context
        )
        searchAndSortView = rootView!!.findViewById(R.id.search_and_sort_alpha_view)
        itemList = ArrayList()
        // A ZERO_VALUE dp spacing leaves no gap between the two columns.
        val mSpaceBetweenColumns = AppUtils.dpToPx(getCurrentContext(), ZERO_VALUE)
        gridLayoutManager = GridLayoutManager(getCurrentContext(), 2)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, mSpaceBetweenColumns, true))
        listAdapter =
            Theme1ItemListAdapter(getCurrentContext(), itemList, sourceType)
        recyclerView.adapter = listAdapter
        recyclerView.addOnScrollListener(ScrollLoadListener(this))
        // Must run before loadData so that a null sortKey is replaced by the first sort option
        // before any request is made.
        setupSortList()
        noProductLayout = rootView!!.findViewById(R.id.noProductLayout) as LinearLayout
        noProductParent = rootView!!.findViewById(R.id.no_product_parent_ly)
        noProductImage = rootView!!.findViewById(R.id.noProductIv) as ImageView
        noProductTitle = rootView!!.findViewById(R.id.noProductTv) as BelritoTextView
        noProductInfo = rootView!!.findViewById(R.id.noProductInfoTv) as BelritoTextView
        noProductButton = rootView!!.findViewById(R.id.noProductBtn) as BelritoTextView
        i_2.d(FontStyle.MEDIUM,
            getCurrentContext(),
            noProductTitle,
            getCurrentContext()
        )
        i_2.d(FontStyle.DEFAULT,
            getCurrentContext(),
            noProductInfo,
            getCurrentContext()
        )
        FontHelper.applyFont(FontStyle.MEDIUM,
            getCurrentContext(),
            noProductButton,
            getCurrentContext(),
            0.125f
        )
        AppUtils.setViewBackgroundColor(noProductButton, AppUtils.getThemeColor())
        noProductButton!!.setTextColor(AppUtils.getThemeTextColor())
        // Default empty-state button and image; the per-source branches below change the texts,
        // swap the image or hide the button.
        noProductButton!!.setOnClickListener(app.callbacks.ShowcaseClickListener.instance)
        t.h_2.i(getCurrentContext())
            .i(com.belrito.R.drawable.no_product_place_holder)
            .e(noProductImage)
        if (sourceType == FAVORITES) {
            t.h_2.i(getCurrentContext())
                .i(com.belrito.R.drawable.no_favourite_place_holder)
                .e(noProductImage)
            noProductTitle!!.text = getString(R.string.empty_page_title_favorites).uppercase()
            noProductInfo!!.text = getString(R.string.empty_page_message_favorites)
            noProductButton!!.text =
                getString(R.string.empty_page_buton_title_start_browsing).uppercase()
        } else if (sourceType == RECENTLY_VIEWED) {
            noProductTitle!!.text = getString(R.string.empty_page_title_recently_viewed).uppercase()
            noProductInfo!!.text = getString(R.string.empty_page_message_recently_viewed)
            t.h_2.i(getCurrentContext())
                .i(com.belrito.R.drawable.no_recently_place_holder)
                .e(noProductImage)

            noProductButton!!.text =
                getString(R.string.empty_page_buton_title_start_browsing).uppercase()
        } else if (sourceType == SEARCH) {
            noProductTitle!!.text = getString(R.string.empty_page_title_search_no_result).uppercase()
            noProductInfo!!.text = getString(R.string.empty_page_message_search)
            noProductButton!!.visibility = View.GONE
            t.h_2.i(getCurrentContext())
                .i(com.belrito.R.drawable.no_search_icon)
                .e(noProductImage)
        } else if (sourceType == ALL_PRODUCT) {
            noProductButton!!.visibility = View.GONE
        } else if (sourceType == CATEGORY || sourceType == ALL_COLLECTION) {
            // The "£#$" token in the message is replaced with the upper-cased menu name, or, if
            // menuName is null, with the upper-cased title of the category found in Realm. If
            // neither is available, the message text is not set here.
            if (menuName != null) {
                noProductInfo!!.text = getString(R.string.empty_page_message_no_items_in)
                    .replace("£#$", menuName?.uppercase() ?: "")
            } else if (!TextUtils.isEmpty(categoryId) && ProductRepository.findCategory(Realm.getDefaultInstance(), categoryId) != null && !TextUtils.isEmpty(
                    ProductRepository.findCategory(
                        Realm.getDefaultInstance(),
                        categoryId
                    )?.title
                )
            ) {
                noProductInfo!!.text = getString(R.string.empty_page_message_no_items_in)
                    .replace("£#$", ProductRepository.findCategory(
                        Realm.getDefaultInstance(),
                        categoryId
                    ).title.uppercase())
            }
            noProductButton!!.visibility = View.GONE
        }
        // Runs after the empty-state texts are set, so a synchronous recently viewed load can show
        // the finished empty layout at once.
        loadData()
        val belriToAnalyticsManager = AnalyticsManager.getInstance()
        activity
        // SEARCH logs no screen view here, and a null sourceType skips this block entirely.
        if (sourceType != null) {
            when (sourceType) {
                SEARCH -> {
                }
                RECENTLY_VIEWED -> {
                    ScreenTrackingHelper.prepare(ScreenName.RECENTLY_LIST, belriToAnalyticsManager)
                        .trackScreenView(ScreenName.RECENTLY_LIST.toString(), null)
                }
                FAVORITES -> {
                    belriToAnalyticsManager.logScreenView(ScreenName.FAVORITES_LIST.toString())
                }
                else -> {
                    // Default case for other types of sourceType
                    belriToAnalyticsManager.logScreenView(ScreenName.PRODUCT_LIST.toString())
                }
            }
        }
        // Category tracking runs only for list or search sources that have a categoryId. If Realm
        // has no such category but menuName is set, tracking uses the raw categoryId and menuName.
        // If the category is missing and menuName is empty, the method returns early and the
        // AppsFlyer event below is skipped.
        if (sourceType != null && sourceType != FAVORITES && sourceType != RECENTLY_VIEWED
            && !TextUtils.isEmpty(categoryId)
        ) {
            AnalyticsTracker.getInstance()
            val category = ProductRepository.findCategory(Realm.getDefaultInstance(), categoryId)
            if (category == null && !TextUtils.isEmpty(menuName)) {
                AnalyticsManager.getInstance().trackCategoryPageMatomo(categoryId)
                AnalyticsManager.getInstance().trackCategoryAdjust(categoryId)
                AnalyticsManager.getInstance().trackCategoryView(categoryId)
                CategoryEvents.log(categoryId, menuName)
            } else {
                if (category == null) {
                    return rootView
                }
                CategoryEvents.log(category.id, category.title)
                AnalyticsManager.getInstance().trackCategoryPageMatomo(category.id)
                AnalyticsManager.getInstance().trackCategoryAdjust(category.id)
                AnalyticsManager.getInstance().trackCategoryView(category.id)
            }
            // When l_2.b() returns true, af_list_view is logged. af_content prefers the Realm
            // category title over menuName, and af_content_id is the categoryId.
            if (l_2.b()) {
                val eventValues: MutableMap<String, Any?> = HashMap()
                if (!TextUtils.isEmpty(categoryId) && ProductRepository.findCategory(
                        Realm.getDefaultInstance(),
                        categoryId
                    ) != null) {
                    eventValues["af_content"] = ProductRepository.findCategory(
                        Realm.getDefaultInstance(),
                        categoryId
                    ).title
                } else if (!TextUtils.isEmpty(menuName)) {
                    eventValues["af_content"] = menuName
                }
                if (!TextUtils.isEmpty(categoryId)) {
                    eventValues["af_content_id"] = categoryId
                }
                AppsFlyerLib.getInstance()
                    .logEvent(BelritoApplication.instance.applicationContext, "af_list_view", eventValues)
            }
        } else if (Objects.equals(sourceType, FAVORITES)) {
            AnalyticsTracker.getInstance()
            AnalyticsManager.getInstance().trackScreenView(ScreenName.FAVORITES_LIST.toString(), null)
        }
        return rootView
    }

    /**
     * A null sourceType loads nothing. Favorites are not handled here, because onResume reloads
     * them. List sources and search first cover the grid with a skeleton and then make an
     * asynchronous request; recently viewed is filled synchronously with no progress bar or
     * skeleton.
     */
    fun loadData() {
        if (sourceType != null) {
            itemList = ArrayList()
            if (sourceType == ALL_PRODUCT || sourceType == CATEGORY || sourceType == SHOWCASE || sourceType == ALL_COLLECTION) {
                menuId = arguments!!.getString("menuId")
                menuName = arguments!!.getString("menuName")
                val view = recyclerView
                if (view != null) {
                    val b = RecyclerSkeleton.Builder(view)
                    b.adapter = listAdapter
                    b.itemLayout = R.layout.item_skeleton_news
                    skeletonRequest = b.show()
                }
                // A non-empty categoryId selects the category query, which also sends
                // filterParams; otherwise the general product load is used.
                if (!TextUtils.isEmpty(categoryId)) {
                    loadProductsByQuery()
                } else {
                    loadProducts()
                }
            } else if (sourceType == SEARCH) {
                val view = recyclerView
                if (view != null) {
                    val b = RecyclerSkeleton.Builder(view)
                    b.adapter = listAdapter
                    b.itemLayout = R.layout.item_skeleton_news
                    skeletonRequest = b.show()
                }
                searchProducts()
            } else if (sourceType == RECENTLY_VIEWED) {
                val recentlyViewed = BelritoApplication.instance.getRecentlyViewedProducts()
                itemList = recentlyViewed
                // The adapter's items are replaced directly, and the empty layout is toggled right
                // away, because no callback follows.
                val adapter = listAdapter as Theme1ItemListAdapter
                adapter.items = recentlyViewed
                adapter.notifyDataSetChanged()
                if (itemList!!.size < 1) {
                    noProductLayout!!.visibility = View.VISIBLE
                } else {
                    noProductLayout!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Pages with the cursor from the base class and sends the current sortKey; results arrive
     * through a new CategoryItemsLoadedCallback.
     */
    fun loadProducts() {
        progressBar!!.visibility = View.VISIBLE
        InitialDataLoader.loadProducts(
            getCurrentContext() as Activity,
            cursor,
            sortKey,
            createLoadCallback(),
            null
        )
    }

    fun loadProductsByQuery() {
        progressBar!!.visibility = View.VISIBLE
        InitialDataLoader.loadCategoryProducts(
            getCurrentContext() as Activity,
            cursor,
            categoryId,
            createLoadCallback(),
            sortKey,
            null,
            filterParams
        )
    }

    /**
     * Each request gets a new callback bound to this fragment.
     */
    fun createLoadCallback(): ItemsLoadedCallback {
        return CategoryItemsLoadedCallback(this)
    }

    /**
     * Clears paging (cursor null, page 0) before loadData, so the next request starts from the
     * first page; loadData also starts a fresh itemList.
     */
    fun resetAdapter() {
        listAdapter = Theme1ItemListAdapter(getCurrentContext(), itemList, sourceType)

        cursor = null
        page = 0
        loadData()
    }

    /**
     * The hosting activity must implement ResultCallback, otherwise the cast throws; it receives
     * the current page, cursor and sortKey.
     */
    fun searchProducts() {
        progressBar!!.visibility = View.VISIBLE
        (activity as ResultCallback).loadSearchResults(page, cursor, sortKey, createLoadCallback())
    }

    /**
     * The fade and the slide run at the same time with the same duration. Each view is set to GONE
     * only when its own animation ends, so both stay on screen while animating.
     */
    fun hideSortViews() {
        val animator = ViewAnimator.with(AnimationType.FadeOut)
        animator.duration = animDuration.toLong()
        animator.listeners.add(object : LoadingTask.Listener {
            override fun onAnimationEnd(animator: LoadingTask?) {
                searchAndSortView!!.visibility = View.GONE
            }

            override fun onAnimationStart(animator: LoadingTask?) {}
            override fun onAnimationCancel(animator: LoadingTask?) {}
        })
        animator.playOn(searchAndSortView)
        val downAnimator = ViewAnimator.with(AnimationType.SlideOutDown)
        downAnimator.duration = animDuration.toLong()
        downAnimator.listeners.add(object : LoadingTask.Listener {
            override fun onAnimationEnd(animator: LoadingTask?) {
                sortByListLayout!!.visibility = View.GONE
            }

            override fun onAnimationStart(animator: LoadingTask?) {}
            override fun onAnimationCancel(animator: LoadingTask?) {}
        })
        downAnimator.playOn(sortByListLayout)
    }

    /**
     * The adapter is detached from the RecyclerView before the reference is cleared. sortKey and
     * menuId are nulled too, so the next view creation reads them from the arguments again.
     */
    override fun onDestroy() {
        if (listAdapter != null) {
            listAdapter = null
        }
        val view = recyclerView
        if (view != null) {
            view.adapter = null
            recyclerView = null
        }
        skeletonRequest = null
        progressBar = null
        rootView = null
        noProductLayout = null
        noProductButton = null
        noProductTitle = null
        noProductImage = null
        menuId = null
        noProductInfo = null
        gridLayoutManager = null
        rootLayout = null
        searchAndSortView = null
        sortKey = null
        sortTextView = null
        quickSortListener = null
        quickSortView = null
        super.onDestroy()
    }

    /**
     * For a non-empty query, the empty-state message shows the query in bold and the button
     * becomes a search action labelled with the query. For an empty query, the button is hidden
     * and the plain search message is restored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchSuggestionEvent) {
        if (!TextUtils.isEmpty(event.query)) {
            var info = getString(R.string.search_no_result_text_suggestion)
            // Here the token to replace includes its surrounding double quotes: for the query
            // shoes, the message gets <b>"shoes"</b>, which Html.fromHtml renders in bold.
            info = info.replace("\"£#$\"", "<b>\"${event.query}\"</b>")
            noProductInfo!!.text = Html.fromHtml(info)
            noProductButton!!.setOnClickListener(MultiActionClickListener2(event, 2))
            noProductButton!!.setAllCaps(false)
            var rString = getString(R.string.search_filter_search_button).uppercase()
            // The label is upper-cased before the replacement, so the query keeps its own case
            // inside the label.
            rString = rString.replace("£#$", event.query)
            noProductButton!!.text = rString
            noProductButton!!.visibility = View.VISIBLE
        } else {
            noProductButton!!.visibility = View.GONE
            noProductInfo!!.setOnClickListener(null)
            noProductInfo!!.text = getString(R.string.empty_page_message_search)
        }
    }

    /**
     * Counterpart of hideSortViews: both views are set VISIBLE before their animations start, so
     * the fade and the slide are seen.
     */
    fun showSortViews() {
        searchAndSortView!!.visibility = View.VISIBLE
        var animator = ViewAnimator.with(AnimationType.FadeIn)
        animator.duration = animDuration.toLong()
        animator.playOn(searchAndSortView)
        sortByListLayout!!.visibility = View.VISIBLE
        animator = ViewAnimator.with(AnimationType.SlideInUp)
        animator.duration = animDuration.toLong()
        animator.playOn(sortByListLayout)
    }

    /**
     * Skipped for search, recently viewed and favorites. That is why onEvent(SelectFilterEvent)
     * builds the sort adapter itself when sortListAdapter is still null.
     */
    fun setupSortList() {
        if (sourceType != null && (sourceType == SEARCH || sourceType == RECENTLY_VIEWED || sourceType == FAVORITES)) {
            return
        }
        sortByListLayout = rootView!!.findViewById(R.id.sortByListLy) as LinearLayout
        searchAndSortView = rootView!!.findViewById(R.id.search_and_sort_alpha_view)
        if (!sortKeyLoaded) {
            sortKey = arguments!!.getSerializable("sortKey") as ProductFilter?
        }
        val sortList = if (sourceType == ALL_PRODUCT) {
            createSortList(
                true,
                false
            )
        } else {
            createSortList(
                false,
                false
            )
        }
        // With no sortKey in the arguments, the first sort option becomes the default.
        if (sortKey == null) {
            sortKey = sortList[0]
        }
        sortListAdapter = CommonSortListAdapter(getCurrentContext(), sourceType, sortKey, sortList, object : SortSelectionListener {
            override fun onSortSelected(selectedKey: ProductFilter?) {
                // The quick-sort options are restyled only when the quick-sort view was installed,
                // which means the source has no countdown and no filter was applied at creation.
                val listener = quickSortListener
                if (listener != null) {
                    // Highlight the quick sort option matching the selected sort key
                    val view = (listener as QuickSortHandler).fragment.quickSortView!!
                    val title = selectedKey!!.label
                    // The chosen label is matched against entries 0, 3 and 1, giving the first,
                    // second or third option. Any other label leaves no option highlighted, and
                    // every option falls back to the neutral background.
                    val selected: View? = if (title == view.sortList[0].label) {
                        view.firstOptionView
                    } else if (title == view.sortList[3].label) {
                        view.secondOptionView
                    } else if (title == view.sortList[1].label) {
                        view.thirdOptionView
                    } else {
                        null
                    }
                    if (selected != null) {
                        val viewListener = view.quickSortListener
                        if (viewListener != null) {
                            (viewListener as QuickSortHandler).onSortChanged(false)
                        }
                        // The selected option gets the colour for its position (first orange,
                        // second red, third blue) unless it is already the selected one, in which
                        // case its background is left alone; every other option gets the neutral
                        // background. For example, picking the label of entry 3 turns the second
                        // option red and the first and third neutral.
                        for (optionView in view.optionViews) {
                            if (optionView.id == selected.id) {
                                val current = view.selectedView
                                if (current != null && current.id == optionView.id) {
                                    continue
                                }
                                val id = selected.id
                                if (id == view.firstOptionView.id) {
                                    optionView.background = ContextCompat.getDrawable(
                                        view.context,
                                        com.belrito.R.drawable.rounded_quick_sort_bg2_orange
                                    )
                                } else if (id == view.secondOptionView.id) {
                                    optionView.background = ContextCompat.getDrawable(
                                        view.context,
                                        com.belrito.R.drawable.rounded_quick_sort_bg2_red
                                    )
                                } else if (id == view.thirdOptionView.id) {
                                    optionView.background = ContextCompat.getDrawable(
                                        view.context,
                                        com.belrito.R.drawable.rounded_quick_sort_bg2_blue
                                    )
                                }
                                view.selectedView = selected
                                continue
                            }
                            optionView.background =
                                ContextCompat.getDrawable(view.context, com.belrito.R.drawable.rounded_quick_sort_bg1)
                        }
                    } else {
                        val iterator = view.optionViews.iterator()
                        while (iterator.hasNext()) {
                            iterator.next().background =
                                ContextCompat.getDrawable(view.context, com.belrito.R.drawable.rounded_quick_sort_bg1)
                            view.selectedView = null
                        }
                    }
                    (quickSortListener as QuickSortHandler).onSortChanged(false)
                }
                // With a filter applied, paging restarts at 0 or 1 depending on the zero-indexed
                // filter flag, and applyFilter runs again with the new sortKey. Otherwise the list
                // is reset and reloaded. The panel is hidden either way.
                sortKey = selectedKey
                if (isFilterApplied()) {
                    if (FeatureFlags.isZeroIndexedFilterEnabled()) {
                        page = 0
                    } else {
                        page = 1
                    }
                    applyFilter(progressBar, true, sortKey, quickSortListener)
                } else {
                    resetAdapter()
                }
                hideSortViews()
            }
        })
        // Each of the two click listeners receives this fragment and an integer code.
        val sortRecyclerView = rootView!!.findViewById(R.id.sortRv) as RecyclerView
        sortRecyclerView.layoutManager = LinearLayoutManager(getCurrentContext())
        sortRecyclerView.adapter = sortListAdapter
        sortByListLayout!!.setOnClickListener(NavigationClickListener(this, 5))
        sortTextView!!.setOnClickListener(ViewClickDispatcher2(this, 3))
    }

    /**
     * Favorites are reread from Realm on every resume with a new adapter, so changes made on other
     * screens appear. Quick sort is made visible again when there is no countdown and it is
     * enabled.
     */
    override fun onResume() {
        super.onResume()
        if (sourceType != null && sourceType == FAVORITES) {
            itemList = ArrayList()
            itemList!!.addAll(ProductRepository.getFavoriteProducts(Realm.getDefaultInstance()))
            listAdapter = Theme1ItemListAdapter(getCurrentContext(), itemList, sourceType)
            recyclerView.adapter = listAdapter
            if (itemList!!.size > 0) {
                noProductLayout!!.visibility = View.GONE
            } else {
                noProductLayout!!.visibility = View.VISIBLE
            }
        }
        if (!AppUtils.hasCountdown(categoryId)) {
            if (quickSortView != null && ProductRepository.getLayoutSettings(Realm.getDefaultInstance()).isQuickSortEnabled()) {
                quickSortView!!.visibility = View.VISIBLE
            }
        }
        // When a filter flag is on and this is a search, the empty layout is shown only if a
        // filter is applied and neither filteredProducts nor the adapter (with the zero-indexed
        // flag) has items. The filter texts and the 50 dp top margin are set even when the layout
        // stays hidden.
        if ((FeatureFlags.isFilterIntegrationEnabled() || FeatureFlags.isZeroIndexedFilterEnabled()) && SEARCH == sourceType) {
            val products = filteredProducts
            if (products != null && products.size > 0) {
                noProductLayout!!.visibility = View.GONE
            } else {
                if (isFilterApplied()) {
                    noProductLayout!!.visibility = View.VISIBLE
                }
                if (FeatureFlags.isZeroIndexedFilterEnabled()) {
                    val adapter = listAdapter
                    if (adapter != null && (adapter as Theme1ItemListAdapter).items != null && adapter.items.size > 0) {
                        noProductLayout!!.visibility = View.GONE
                    } else {
                        if (isFilterApplied()) {
                            noProductLayout!!.visibility = View.VISIBLE
                        }
                    }
                }
                noProductTitle!!.text = getString(R.string.empty_page_title_search_no_result).uppercase()
                noProductInfo!!.text = getString(R.string.empty_page_message_filter)
                val params = CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.MATCH_PARENT
                )
                params.setMargins(0, AppUtils.dpToPx(getCurrentContext(), 50), 0, 0)
                noProductParent!!.layoutParams = params
                noProductLayout!!.setOnClickListener(null)
            }
        }
        // Without filter integration, an applied category filter hides quick sort and returns, so
        // the final block cannot show it again. The first block above may already have made it
        // visible earlier in this same call.
        if (!FeatureFlags.isFilterIntegrationEnabled() && categoryId != null && isFilterApplied()) {
            if (quickSortView != null) {
                quickSortView!!.visibility = View.GONE
                return
            }
        }
        if (!AppUtils.hasCountdown(categoryId)) {
            if (quickSortView != null && ProductRepository.getLayoutSettings(Realm.getDefaultInstance()).isQuickSortEnabled()) {
                quickSortView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Unregistering first keeps a repeated onStart from registering twice, which EventBus rejects.
     */
    override fun onStart() {
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        super.onStart()
    }

    /**
     * Events are delivered only while the fragment is started.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Toggles the sort panel, building its adapter on first use for sources where setupSortList
     * returned early. CATEGORY and SEARCH build a list and reset sortKey to its first entry;
     * FILTER parses the list from the event's filter and keeps sortKey. Any other type passes a
     * null list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(selectFilter: SelectFilterEvent) {
        val filter = selectFilter.filter
        val type = selectFilter.type
        // Setup quick sort list.
        if (sortListAdapter == null) {
            var sortList: ArrayList<ProductFilter>? = null
            if (type == CATEGORY) {
                sortList = createSortList(false, false)
                sortKey = sortList[0]
            } else if (type == SEARCH) {
                sortList = createSortList(false, true)
                sortKey = sortList[0]
            } else if (type == FILTER) {
                sortList = FilterParser.parseSortList(filter)
            }
            val sortRecyclerView = rootView!!.findViewById(R.id.sortRv) as RecyclerView
            sortRecyclerView.layoutManager = LinearLayoutManager(getCurrentContext())
            sortListAdapter = CommonSortListAdapter(getCurrentContext(), type, sortKey, sortList, SortSelectedListener(this))
            sortRecyclerView.adapter = sortListAdapter
            sortByListLayout!!.setOnClickListener(SortCloseClickListener(this, 2))
        }
        // The panel's visibility serves as its open or closed state.
        if (sortByListLayout!!.visibility == View.VISIBLE) {
            hideSortViews()
        } else {
            showSortViews()
        }
    }

    /**
     * A null adapter makes this throw. Otherwise it opens the productDetail activity with the
     * product id and position 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductClickEvent) {
        val adapter: RecyclerView.Adapter<*>? = listAdapter
        if (adapter == null) {
            throw NullPointerException()
        }
        adapter.itemCount
        val realm = Realm.getDefaultInstance()
        realm.c()
        val productId: String =
            (RealmQuery<Product>(realm, Product::class.java).c().i.a(true, null) as Product).id
        val i = Intent(getCurrentContext(), AppUtils.getActivityClass("productDetail", true))
        i.putExtra("productId", productId)
        i.putExtra("position", 0)
        getCurrentContext().startActivity(i)
    }

    /**
     * Rebuilds the sort list, which rereads sortKey from the arguments while sortKeyLoaded is
     * false, then reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(searchFilter: SearchFilterEvent) {
        setupSortList()
        resetAdapter()
    }

    /**
     * The source names are matched against the "from" argument and against the type carried by
     * SelectFilterEvent.
     */
    companion object {
        const val ZERO_VALUE = 0

        private const val SEARCH = "SEARCH"
        private const val FAVORITES = "FAVORITES"
        private const val RECENTLY_VIEWED = "RECENTLY_VIEWED"
        private const val ALL_PRODUCT = "ALL_PRODUCT"
        private const val CATEGORY = "CATEGORY"
        private const val ALL_COLLECTION = "ALL_COLLECTION"
        private const val SHOWCASE = "SHOWCASE"
        private const val FILTER = "FILTER"
    }

}
