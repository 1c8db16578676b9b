/*
 * Sends app analytics to several services: Firebase, Facebook, Adjust, Branch, Matomo, UXCam,
 * AppsFlyer and an ecommerce tracker, each mostly gated by its own FeatureFlags check. The
 * constructor, usually reached through the lazy getInstance singleton, gets the Firebase handle,
 * may set up Facebook logging, and builds or reuses one application-wide Matomo tracker that
 * carries visit-scope custom dimensions. Most tracking methods fill in the shared event object's
 * action, category, label and value and pass it to dispatchEvent, which decides for each service
 * whether to send it; the other methods call one service directly. Adjust tokens come from an
 * event map that loadEventMap builds, and within this class only dispatchEvent calls it, so the
 * direct Adjust methods send nothing until dispatchEvent has run once with Adjust enabled.
 */
package analytics

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.belrito.BelritoApplication
import com.uxcam.UXCam
import facebook.FacebookLogger
import conversion.ConversionItem
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import java.io.UnsupportedEncodingException
import java.util.Collections
import models.AnalyticsEvent
import models.CartItem
import model.FeatureFlags
import model.Product
import org.json.JSONArray
import org.json.JSONObject
import ecommerce.EcommerceTracking
import util.VariantUtils

/**
 * Construction does real work: it opens the default Realm, reads app settings, and may start
 * Facebook logging and create the shared Matomo tracker. getInstance caches one instance so that
 * this work normally runs once.
 */
open class AnalyticsManager @SuppressLint("MissingPermission") constructor() {
    @JvmField
    var firebase: FirebaseAnalytics
    @JvmField
    var event: AnalyticsEvent
    @JvmField
    var facebook: FacebookLogger?=null
    @JvmField
    var visitVariables: yf.c?=null
    @JvmField
    var matomoTracker: yf.d_2?=null
    /**
     * Read from the matomo integration settings only when app settings exist. A null or empty
     * value skips the whole Matomo setup.
     */
    var matomoSiteId: String?=null
    @JvmField
    var eventMap: HashMap<String, String>?=null
    /**
     * The decoded event map text. Once it is non-null, loadEventMap never reads the settings
     * again.
     */
    var eventMapText: String?=null
    /**
     * The JSON parsed once from eventMapText. It is the source that eventMap is built from.
     */
    var eventMapJson: JSONObject?=null

    init {
        firebase = FirebaseAnalytics.getInstance(BelritoApplication.instance.applicationContext)
        event = AnalyticsEvent()

        // Opens the default Realm only to read app settings. Without settings, neither Facebook
        // nor Matomo is set up, and the matching fields stay null.
        val realm = io.realm.Realm.getDefaultInstance()
        val appSettings = ProductRepository.getAppSettings(realm)
        if(appSettings != null) {
            if (FeatureFlags.isFacebookLoggingEnabled()) {
                // On first initialisation, set the Facebook SDK values using the config object
                if (!o1.y_2.j()) {
                    o1.y_2.o(FeatureFlags.getFacebookAppId())
                    o1.y_2.f = FeatureFlags.getFacebookClientToken()

                    // Now start the facebook sdk
                    o1.y_2.m(BelritoApplication.instance)
                }


                // Now setup up the facebook logging
                val context = BelritoApplication.instance.applicationContext
                // Assigned only under this flag. trackInitiatedCheckout checks the same flag
                // before it dereferences facebook.
                facebook = FacebookLogger(context)
            }


            // Read only inside the settings check, so matomoSiteId stays null when there are no
            // app settings, and the Matomo setup below is skipped.
            matomoSiteId = FeatureFlags.getIntegrationValue("matomo", "siteId")

        }

        // Initialise matomo
        if (appSettings!=null && !TextUtils.isEmpty(matomoSiteId))
        {
            val app = BelritoApplication.instance
            val siteId = matomoSiteId
            appSettings.getAppName()
            var tracker: yf.d_2? = null
            // The tracker is shared by the application, so it is only created once
            synchronized(app) {
                // Another instance may already have stored a tracker on the application. It is
                // read under the application lock so that only one tracker is ever built and
                // stored there.
                tracker = app.matomoTracker
                if (tracker == null) {
                    if (siteId != null) {
                        val matomoUrl = FeatureFlags.getIntegrationValue("matomo", "matomoUrl")
                        // Appends /piwik.php only to a non-empty Matomo URL. A null or empty value
                        // is passed on unchanged.
                        val apiUrl = if (!TextUtils.isEmpty(matomoUrl)) "$matomoUrl/piwik.php" else matomoUrl
                        // The site ID must be a decimal integer, otherwise Integer.parseInt throws
                        // NumberFormatException, which escapes the constructor.
                        val trackerConfig = yf.e_2(apiUrl, Integer.parseInt(siteId), "Default Tracker")
                        val matomo = yf.a_2.b(app)
                        if (trackerConfig.d == null) {
                            trackerConfig.d = String.format("https://%s/", matomo.b.packageName)
                        }
                        val newTracker = yf.d_2(matomo, trackerConfig)
                        // Stored on the application before the remaining setup, so later instances
                        // find it and reuse it instead of building another.
                        app.matomoTracker = newTracker
                        val dispatcher = newTracker.f as zf.a_2
                        dispatcher.h = 0L
                        if (dispatcher.h != -1L) {
                            dispatcher.b()
                        }
                        // The same value is set as the tracker's USER_ID and written through a()'s
                        // preference editor under tracker.userid. It is also dimension slot 2 in
                        // addCustomDimensions.
                        val userId = AppUtils.h0()
                        newTracker.i.c(yf.b_2.USER_ID, userId)
                        newTracker.a().edit().putString("tracker.userid", userId).apply()
                    }
                    tracker = app.matomoTracker
                }
            }
            // Null here only when the application held no tracker and none was built.
            matomoTracker = tracker

            // Setup the tracker
            val matomoParams = ag.b_2()

            // Fills dimension slots 1 to 4 before the parameters are turned into text below. Any
            // dimension added later is not included.
            addCustomDimensions(matomoParams)



            // Setup the visitor variables
            val visitVariables = yf.c()
            // The dimensions are stored as the string form of matomoParams under the visit-scope
            // custom variables key. Every later Matomo call reuses them through the visitVariables
            // field.
            visitVariables.c(yf.b_2.VISIT_SCOPE_CUSTOM_VARIABLES, matomoParams.toString())
            this.visitVariables = visitVariables
        }
    }

    /**
     * Despite its name, this goes through EcommerceTracking and is gated by the ecommerce flag,
     * not by isMatomoEnabled. A null or empty categoryId sends nothing. Otherwise a categoryPage
     * page is sent with entity categories, the ID and a null path.
     */
    fun trackCategoryPageMatomo(categoryId: String?){
        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        if(!TextUtils.isEmpty(categoryId)) {
            val tracker = EcommerceTracking.getTracker()
            val params = HashMap<String, Any?>()
            params["entity"] = "categories"
            params["id"] = categoryId
            params["path"] = null
            tracker.client.trackPage("categoryPage", params)
        }
    }

    /**
     * Drops everything from the first ? onward, so A12?ref=mail is sent as A12. The event name
     * comes from the caller, and entity is order. A null itemId is sent as null.
     */
    fun trackOrderEvent(itemId: String?, eventName: String?){
        var orderId = itemId
        if(orderId!=null && orderId.contains("?")){
            orderId = orderId.split("?")[0]
        }

        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        val params = androidx.constraintlayout.core.state.p_2.b("entity", "order", "id", orderId)
        EcommerceTracking.getPageTracker().trackEvent(eventName, params)
    }

    /**
     * Same as trackOrderEvent but with entity product, and the ID is sent unchanged.
     */
    fun trackProductEvent(productId: String?, eventName: String?){
        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        val params = androidx.constraintlayout.core.state.p_2.b("entity", "product", "id", productId)
        EcommerceTracking.getPageTracker().trackEvent(eventName, params)

    }

    /**
     * Sends removeFromCart with product, variant, quantity and the application's current basket
     * ID, read at the moment of the call.
     */
    fun trackRemoveFromCart(productId: String?, variantId: String?, quantity: Int){
        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        val tracker = EcommerceTracking.getTracker()
        val basketId = BelritoApplication.instance.getBasketId()
        val params = HashMap<String, Any?>()
        params["entity"] = "products"
        params["id"] = productId
        params["variant"] = variantId
        params["quantity"] = quantity
        params["basketId"] = basketId
        tracker.client.trackEvent("removeFromCart", params)
    }

    /**
     * trackOrderFunnel falls back to this when there is no checkout, passing the funnel step as
     * the event name.
     */
    fun trackCustomerEvent(itemId: String?, eventName: String?){
        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        val params = androidx.constraintlayout.core.state.p_2.b("entity", "customer", "id", itemId)
        EcommerceTracking.getPageTracker().trackEvent(eventName, params)
    }

    /**
     * Uses the sale price when it is present and non-zero, otherwise the regular price, which is
     * 0.0 when missing. Example: price 20 with sale price 15 sends 15 and a sale price of 15; sale
     * price 0 sends 20 and a null sale price.
     */
    fun trackAddToCartMatomo(item: CartItem, productQte: Int, source:String?){
        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        val productPrice = if(item.price==null) 0.0 else item.price.toDouble()
        val hasSalePrice = item.salePrice!=null && item.salePrice.toDouble()!=0.0

        EcommerceTracking.getTracker().trackAddToCart(item.productId,
            item.id,
            productQte,
            if(hasSalePrice) item.salePrice.toDouble() else productPrice,
            if(hasSalePrice) item.salePrice else null,
            BelritoApplication.instance.getStoreConfig().currencyCode,
            source,
            BelritoApplication.instance.getBasketId(),
            null)
    }

    /**
     * When there is a checkout with an ID, the step is sent as an orderFunnel page keyed by that
     * basket ID. Otherwise it becomes a customer event for the signed-in user, and nothing is sent
     * when no user with an ID exists.
     */
    fun trackOrderFunnel(orderStep: String?){
        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        val basket = BelritoApplication.instance.checkout
        if(basket != null
            && basket.id != null){
            val tracker = EcommerceTracking.getTracker()
            val basketId = BelritoApplication.instance.checkout.id.a
            val params = HashMap<String, Any?>()
            params["basketId"] = basketId
            params["step"] = orderStep
            tracker.client.trackPage("orderFunnel", params)
        }
        else {
            // Opens the default Realm only to look up the current user.
            val realm = io.realm.Realm.getDefaultInstance()
            val user = ProductRepository.getCurrentUser(realm)
            if (user != null && !TextUtils.isEmpty(user.getId())) {
                // Goes through the singleton, which may be a different instance from this one.
                // trackCustomerEvent uses only the shared flags and EcommerceTracking, so the
                // result is the same.
                getInstance().trackCustomerEvent(user.getId(), orderStep)
            }
        }
    }

    /**
     * A null suffix sends the page tracker's default params. Any other suffix is sent as id, even
     * an empty one.
     */
    fun trackCustomPage(name: String?, suffix: String?){
        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        if(suffix==null){
            val pageTracker = EcommerceTracking.getPageTracker()
            pageTracker.trackPage(name, pageTracker.defaultParams)
        }
        else{
            val params = androidx.constraintlayout.core.state.l_2.a("id", suffix)
            EcommerceTracking.getPageTracker().trackPage(name, params)
        }
    }

    /**
     * suffix is not used. origin is added only when it is non-empty, so in every other case an
     * empty map is sent.
     */
    fun trackPageOrigin(name: String?, suffix: String?, origin: String?){
        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        val params = HashMap<String, Any?>()
        if(!TextUtils.isEmpty(origin)){
            params["origin"] = origin
        }

        EcommerceTracking.getPageTracker().trackPage(name, params)
    }

    /**
     * Like trackCustomPage, but it adds url when url is non-empty. With a null suffix, the default
     * params are sent and url is dropped.
     */
    fun trackPageWithUrl(name: String?, suffix: String?, url: String?){
        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        if(suffix==null){
            val pageTracker = EcommerceTracking.getPageTracker()
            pageTracker.trackPage(name, pageTracker.defaultParams)
        }
        else{
            val params = androidx.constraintlayout.core.state.l_2.a("id", suffix)
            if(!TextUtils.isEmpty(url)){
                params.put("url", url)
            }
            EcommerceTracking.getPageTracker().trackPage(name, params)
        }
    }

    /**
     * A null url sends the default params. Otherwise url is the only parameter.
     */
    fun trackPageUrl(name: String?, url: String?){
        if(!FeatureFlags.isEcommerceEnabled()){
            return
        }

        if(url==null){
            val pageTracker = EcommerceTracking.getPageTracker()
            pageTracker.trackPage(name, pageTracker.defaultParams)
        }
        else{
            val params = androidx.constraintlayout.core.state.l_2.a("url", url)
            EcommerceTracking.getPageTracker().trackPage(name, params)
        }

    }

    /**
     * Slots: 1 is the app name, added only when non-empty; 2 is the AppUtils.h0 value, which init
     * also uses as the tracker user ID; 3 is the app version; 4 is the Android release string.
     * appSettings!! throws when there are no settings, so callers must check first, as init does.
     */
    fun addCustomDimensions(matomoParams: ag.b_2){
        val realm = io.realm.Realm.getDefaultInstance()
        val appSettings = ProductRepository.getAppSettings(realm)
        val appName = appSettings!!.getAppName()
        if(!TextUtils.isEmpty(appName)){
            matomoParams.a(1, "appName", appName)
        }
        matomoParams.a(2, "deviceId", AppUtils.h0())
        matomoParams.a(3, "appVersion", BelritoApplication.instance.getAppVersion())
        matomoParams.a(4, "osVersion", Build.VERSION.RELEASE)
    }

    /**
     * A null chatId sends nothing. With a product that has an ID, the label is that ID. Otherwise
     * the request counts as coming from the menu, with the fixed label ANDROID. value is cleared
     * so that Matomo sends no event value.
     */
    fun trackChatRequest(chatId: String?, item: Product?){
        if(chatId!=null) {
            // Track the chat request from the product page
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                val analyticsEvent = event
                val productId = item.getId()
                analyticsEvent.action = AnalyticsEvent.EventType.CHAT_REQUEST_FROM_PRODUCT.toString()
                analyticsEvent.category = AnalyticsEvent.EventCategory.CHAT.toString()
                analyticsEvent.label = productId
                analyticsEvent.value = null
                dispatchEvent(analyticsEvent)
            } else {
                // Track the chat request if from the menu
                val analyticsEvent = event
                analyticsEvent.action = AnalyticsEvent.EventType.CHAT_REQUEST_FROM_MENU.toString()
                analyticsEvent.category = AnalyticsEvent.EventCategory.CHAT.toString()
                analyticsEvent.label = "ANDROID"
                analyticsEvent.value = null
                dispatchEvent(analyticsEvent)
            }
        }
    }

    /**
     * The label is the category name as given, even null. value is cleared so that no stale amount
     * from an earlier event goes out.
     */
    fun trackCategoryView(categoryName: String?){
        val analyticsEvent = event
        analyticsEvent.action = AnalyticsEvent.EventType.CATEGORY_VIEW.toString()
        analyticsEvent.category = AnalyticsEvent.EventCategory.CATEGORY.toString()
        analyticsEvent.label = categoryName
        analyticsEvent.value = null
        dispatchEvent(analyticsEvent)
    }

    /**
     * RECENTLY_VIEWED and FAVORITES send their own event types labelled with the product ID.
     * SEARCH sends nothing. Any other list uses productView. Every case except SEARCH needs a
     * non-null item, because of the !!. A null list sends nothing.
     */
    fun trackProductListView(list: String?, item: Product?){
        if (list != null) {
            when (list) {
                "RECENTLY_VIEWED" -> {
                    val analyticsEvent = event
                    val productId = item!!.getId()
                    analyticsEvent.action = AnalyticsEvent.EventType.RECENT_PRODUCT_VIEW.toString()
                    analyticsEvent.category = AnalyticsEvent.EventCategory.RECENT.toString()
                    analyticsEvent.label = productId
                    analyticsEvent.value = null
                    dispatchEvent(analyticsEvent)
                }
                "FAVORITES" -> {
                    val analyticsEvent = event
                    val productId = item!!.getId()
                    analyticsEvent.action = AnalyticsEvent.EventType.FAVORI_PRODUCT_VIEW.toString()
                    analyticsEvent.category = AnalyticsEvent.EventCategory.FAVORITE.toString()
                    analyticsEvent.label = productId
                    analyticsEvent.value = null
                    dispatchEvent(analyticsEvent)
                }
                "SEARCH" -> {}
                else -> {
                    val analyticsEvent = event
                    analyticsEvent.productView(item!!.getId())
                    dispatchEvent(analyticsEvent)
                }
            }
        }
    }

    /**
     * dispatchEvent keeps OFFLINE_OPENED out of Firebase and Facebook. It still goes to Branch,
     * Matomo, UXCam and AppsFlyer when those are enabled, and to Adjust if the action is mapped.
     */
    fun trackOfflineOpened(categoryName: String?){
        val analyticsEvent = event
        analyticsEvent.action = AnalyticsEvent.EventType.OFFLINE_OPENED.toString()
        analyticsEvent.category = AnalyticsEvent.EventCategory.APPLICATION.toString()
        analyticsEvent.label = categoryName
        analyticsEvent.value = null
        dispatchEvent(analyticsEvent)
    }

    /**
     * Has three independent parts. First, with a checkout, it dispatches ORDER_CREATED; for a
     * non-empty order ID it also sends the ecommerce order with per-item conversions and a Branch
     * purchase event. Second, Matomo gets an ecommerce order built from the checkout. Third,
     * checkoutInfo is cleared at the end in every case.
     */
    fun trackOrderSuccess(orderId: String?){
        var cleanOrderId = orderId
        val app = BelritoApplication.instance
        if (app.checkout != null) {
            val analyticsEvent = event
            val basketId = app.getBasketId()
            val totalPrice = AppUtils.getPriceValue(BelritoApplication.instance.checkout.y().n())
            // The label is the basket ID and the value is the checkout's priced total, so Matomo
            // sends an event value. Firebase, Facebook and AppsFlyer all skip this action in
            // dispatchEvent.
            analyticsEvent.action = AnalyticsEvent.EventType.ORDER_CREATED.toString()
            analyticsEvent.category = AnalyticsEvent.EventCategory.BASKET.toString()
            analyticsEvent.label = basketId
            analyticsEvent.value = totalPrice
            dispatchEvent(analyticsEvent)

            if (!TextUtils.isEmpty(orderId)) {
                // Keeps only the part before the first ?, for example 991?x=1 becomes 991. Every
                // later use reads the cut ID.
                if(orderId!=null && orderId.contains("?")){
                    cleanOrderId = orderId.split("?")[0]
                }

                if(FeatureFlags.isEcommerceEnabled()){
                    val basket = BelritoApplication.instance.checkout
                    val totalAmount = AppUtils.getPriceValue(basket.A().n())

                    // Cut at ? once more. After the step above, this leaves the ID unchanged.
                    val ecommerceOrderId = if(cleanOrderId!=null && cleanOrderId.contains("?")) cleanOrderId.split("?")[0] else cleanOrderId

                    val items = ArrayList<ConversionItem>()
                    val totalAmountValue = totalAmount.toDouble()
                    // The discount is the lines' sum before discounts less the subtotal after them.
                    val discountAmountValue = (AppUtils.getPriceValue(basket.getLineItemsSubtotalPrice().n()) - AppUtils.getPriceValue(basket.y().n())).toDouble()
                    val iterator = androidx.constraintlayout.core.state.q_2.a(basket)
                    while(iterator.hasNext()){
                        // Each element is cast to CartItemModel; an element of any other type
                        // throws ClassCastException.
                        val cartItem = (iterator.next() as graph.GraphNode.CartItemModel).n()

                        // Get the Base product from the cart item
                        val productRealm = io.realm.Realm.getDefaultInstance()
                        val product = ProductRepository.findProduct(AppUtils.f(cartItem.p().id.a))

                        // The variant string starts from the line's o() value. When the product is
                        // found, VariantUtils.append is called once for each of its variants with
                        // a - separator.
                        val str = android.support.v4.media.e_2.b(cartItem.o())
                        if(product!=null){
                            val variants = product.getVariants()
                            for (variantModel in variants) {
                                VariantUtils.append(str, "-", variantModel)
                            }
                        }

                        val productId = cartItem.p().id.a
                        AppUtils.getPriceValue(cartItem.p().r().n())
                        val productPrice = if(product==null || product.getPrice()==null) 0.0 else product.getPrice().toDouble()

                        // Lines whose product is not in the repository are left out of the
                        // conversions, but they still count in the totals computed above.
                        if(product!=null) {
                            val converstionItem = ConversionItem(str.toString(), productId,
                                cartItem.n(),
                                if(product.getSalePrice()==null) null else product.getSalePrice(),
                                productPrice,
                                basket.p().toString(),
                                null)

                            items.add(converstionItem)
                        }
                    }



                    val checkoutId = BelritoApplication.instance.checkout.id.a
                    // The basket ID is cut at ? in the same way as the order ID.
                    val cleanBasketId = if(checkoutId!=null && checkoutId.contains("?")) checkoutId.split("?")[0] else checkoutId
                    val tracker = EcommerceTracking.getTracker()
                    val orderParams = HashMap<String, Any?>()
                    orderParams["basketId"] = cleanBasketId
                    orderParams["orderId"] = ecommerceOrderId
                    orderParams["totalAmount"] = totalAmountValue
                    orderParams["discountAmount"] = discountAmountValue
                    orderParams["discountName"] = null
                    orderParams["couponName"] = null
                    orderParams["promotionName"] = null
                    orderParams["paymentMethod"] = null
                    // One orderSuccess page per order. discountName, couponName, promotionName and
                    // paymentMethod are always sent as null.
                    tracker.client.trackPage("orderSuccess", orderParams)

                    // Then one conversion event per collected item. Each is tied to the same order
                    // ID and entity products.
                    for(item in items){
                        val conversionParams = androidx.constraintlayout.core.state.p_2.b("orderId", ecommerceOrderId, "entity", "products")
                        conversionParams.put("id", item.id)
                        conversionParams.put("variant", item.variant)
                        conversionParams.put("quantity", item.quantity)
                        conversionParams.put("price", item.price)
                        conversionParams.put("discountedPrice", item.discountedPrice)
                        conversionParams.put("currency", item.currency)
                        conversionParams.put("supplierId", item.supplierId)
                        tracker.client.trackEvent("conversion", conversionParams)
                    }

                }

                if(cleanOrderId!=null && cleanOrderId.contains("?")){
                    cleanOrderId = cleanOrderId.split("?")[0]
                }

                if (FeatureFlags.isBranchEnabled()) {
                    // One content object is reused for every line. Each found product overwrites
                    // the previous product's fields, so the event ends up with the last found
                    // product. If no product is found, it is sent with none of these fields set.
                    val branchUniversalObject = BranchUniversalObject()
                    val basket = BelritoApplication.instance.checkout
                    val iterator = androidx.constraintlayout.core.state.q_2.a(basket)
                    while(iterator.hasNext()){
                        val cartItem = (iterator.next() as graph.GraphNode.CartItemModel).n()

                        // Get the Base product from the cart item
                        val productRealm = io.realm.Realm.getDefaultInstance()
                        val product = ProductRepository.findProduct(AppUtils.f(cartItem.p().id.a))

                        val str = android.support.v4.media.e_2.b(cartItem.o())
                        if(product!=null){
                            val variants = product.getVariants()
                            for (variantModel in variants) {
                                VariantUtils.append(str, "-", variantModel)
                            }
                        }

                        val productId = cartItem.p().id.a
                        val productPrice = if(product==null || product.getPrice()==null) 0.0 else product.getPrice().toDouble()

                        if(product!=null) {
                            branchUniversalObject.i = "order_created"
                            branchUniversalObject.a = productId
                            branchUniversalObject.m = BranchUniversalObject.b_2.PUBLIC
                            branchUniversalObject.p = branchUniversalObject.m
                            // Bind a bunch of parameters related to the content referred to by this object
                            val metadata = ContentMetadata()
                            // The product's SKU is stored as productId, while content and order
                            // IDs elsewhere use the cart line's product ID.
                            metadata.C.put("productId", product.getSku())
                            metadata.a = na.b_2.COMMERCE_PRODUCT
                            metadata.h = cartItem.n().toDouble()
                            metadata.p = str.toString()
                            val currency = na.e_2.valueOf(basket.p().toString())
                            metadata.i = productPrice
                            metadata.j = currency
                            branchUniversalObject.l = metadata
                        }
                    }

                    val branchEvent = na.d_2(na.a_2.INITIATE_PURCHASE)
                    Collections.addAll(branchEvent.f, branchUniversalObject)
                    // The transaction ID is the order ID cut at ?.
                    branchEvent.b(io.branch.referral.r_2.TransactionID.getKey(), cleanOrderId)
                    branchEvent.e("order_created")
                    branchEvent.d(na.e_2.valueOf(BelritoApplication.instance.getStoreConfig().currencyCode))
                    // Sent with the store's currency code, which can differ from the per-line
                    // currency taken from the basket.
                    branchEvent.c(BelritoApplication.instance.applicationContext)
                }

            }
        }

        // This part is not inside the checkout check above. It reads the checkout again itself.
        if(isMatomoEnabled()) {

            val basket = BelritoApplication.instance.checkout


            val ecommerceItems = ag.d_2()
            val iterator = androidx.constraintlayout.core.state.q_2.a(basket)
            while (iterator.hasNext()) {
                val cartItem = (iterator.next() as graph.GraphNode.CartItemModel).n()

                // Get the Base product from the cart item
                val productRealm = io.realm.Realm.getDefaultInstance()
                // Unlike the two loops above, the product ID is passed to findProduct as it is,
                // without AppUtils.f.
                val product = ProductRepository.findProduct(cartItem.p().id.a)

                val str = android.support.v4.media.e_2.b(cartItem.o())
                if (product != null) {
                    val variants = product.getVariants()
                    for (variantModel in variants) {
                        VariantUtils.append(str, "-", variantModel)
                    }
                }

                val productId = cartItem.p().id.a
                // Prices go to Matomo in hundredths, rounded: 12.34 becomes 1234.
                val price: Int? = Math.round(AppUtils.getPriceValue(cartItem.p().r().n()) * 100.0f)
                val quantity: Int? = cartItem.n().toInt()
                val sku = str.toString()
                val itemMap = ecommerceItems.a

                // Each item is stored as [sku, name, category, price, quantity]
                val itemArray = JSONArray()
                // Filled in this order: product ID, the variant string, an empty string, the
                // formatted price, then the quantity as text. The array is stored under the
                // product ID.
                itemArray.put(productId)
                if (sku != null) {
                    itemArray.put(sku)
                }
                itemArray.put("")
                if (price != null) {
                    itemArray.put(bg.c.a(price))
                }
                if (quantity != null) {
                    itemArray.put(quantity.toString())
                }
                itemMap.put(productId, itemArray)

            }

            // All order amounts are scaled by 100 and rounded in the same way as item prices.
            // revenue and total both come from A().
            val revenue = AppUtils.getPriceValue(basket.A().n()) * 100.0f
            val subtotal = AppUtils.getPriceValue(basket.y().n()) * 100.0f
            val total = AppUtils.getPriceValue(basket.A().n()) * 100.0f
            val discount = 0.0f
            // With A() at 60.00, y() at 50.00 and B() at 5.00, this is (60 - 50 - 5) * 100 = 500.
            val remainder = (AppUtils.getPriceValue(basket.A().n()) - AppUtils.getPriceValue(basket.y().n()) - AppUtils.getPriceValue(basket.B().n())) * 100.0f
            val trackHelper = ag.f_2(visitVariables)
            val basketId = BelritoApplication.instance.getBasketId()
            val order = ag.f_2.b_2(trackHelper, basketId, Math.round(revenue))
            order.h = Math.round(subtotal)
            order.g = Math.round(total)
            order.f = Math.round(remainder)
            // discount is fixed at 0, so this field is always 0.
            order.e = Math.round(discount * 100.0f)
            order.d = ecommerceItems
            // Sent through the tracker from init, with the visit variables attached through the
            // track helper.
            order.b(matomoTracker)
        }

        // Reset the checkout info
        BelritoApplication.instance.checkoutInfo = ""

    }

    // Dispatch the event to firebase and other event handlers as required
    fun dispatchEvent(analyticsEvent: AnalyticsEvent){

        // Process the branch event
        if (FeatureFlags.isBranchEnabled()) {

            // Branch receives every dispatched event. The action and label are set on a content
            // object and also stored as one metadata entry mapping action to label, and the Branch
            // event is named after the action.
            val branchUniversalObject = BranchUniversalObject()
            branchUniversalObject.i = analyticsEvent.action
            branchUniversalObject.j = analyticsEvent.label
            branchUniversalObject.m = BranchUniversalObject.b_2.PUBLIC
            branchUniversalObject.p = branchUniversalObject.m
            // Bind a bunch of parameters related to the content referred to by this object
            val metadata = ContentMetadata()
            metadata.C.put(analyticsEvent.action, analyticsEvent.label)
            branchUniversalObject.l = metadata

            val branchEvent = na.d_2(analyticsEvent.action)
            Collections.addAll(branchEvent.f, branchUniversalObject)
            branchEvent.c(BelritoApplication.instance.applicationContext)
        }

        // Process the Adjust event
        if(FeatureFlags.isAdjustEnabled()){
            // The event map is built here on first use. An action that is missing from the map, or
            // mapped to an empty token, sends no Adjust event.
            loadEventMap()

            val trackingEventMap = if (eventMap == null) "" else eventMap!![analyticsEvent.action]

            if (!TextUtils.isEmpty(trackingEventMap)) {
                val adjustEvent = AdjustEvent(trackingEventMap)
                Adjust.trackEvent(adjustEvent)
            }
        }

        //Process the Matomo Specific events
        if(isMatomoEnabled()){
            // Both branches send category, action and label with a null URL path. Only a non-null
            // value adds EVENT_VALUE as float text, for example 19.9 becomes 19.9.
            if(analyticsEvent.value != null){
                val trackHelper = ag.f_2(visitVariables)
                val category = analyticsEvent.category
                val action = analyticsEvent.action
                val name = analyticsEvent.label
                val value = analyticsEvent.value
                val tracker = matomoTracker
                val trackMe = yf.c(trackHelper.a)
                trackMe.c(yf.b_2.URL_PATH, null)
                trackMe.c(yf.b_2.EVENT_CATEGORY, category)
                trackMe.c(yf.b_2.EVENT_ACTION, action)
                trackMe.c(yf.b_2.EVENT_NAME, name)
                if (value != null) {
                    val floatValue: Float = value
                    synchronized(trackMe) {
                        trackMe.c(yf.b_2.EVENT_VALUE, floatValue.toString())
                    }
                }
                // isMatomoEnabled has just checked that the tracker is non-null, and !! depends on
                // that still being true.
                tracker!!.d(trackMe)
            }
            else{
                val trackHelper = ag.f_2(visitVariables)
                val category = analyticsEvent.category
                val action = analyticsEvent.action
                val name = analyticsEvent.label
                val tracker = matomoTracker
                val trackMe = yf.c(trackHelper.a)
                trackMe.c(yf.b_2.URL_PATH, null)
                trackMe.c(yf.b_2.EVENT_CATEGORY, category)
                trackMe.c(yf.b_2.EVENT_ACTION, action)
                trackMe.c(yf.b_2.EVENT_NAME, name)
                tracker!!.d(trackMe)
            }
        }

        // Process the firebase event
        if ((FeatureFlags.isFirebaseEnabled() || AnalyticsEvent.EventType.DOWNLOAD.toString() == analyticsEvent.action) &&
            analyticsEvent.action != AnalyticsEvent.EventType.OFFLINE_OPENED.toString() &&
            (analyticsEvent.category == AnalyticsEvent.EventCategory.FAVORITE.toString() || analyticsEvent.action != AnalyticsEvent.EventType.PRODUCT_VIEW.toString()) &&
            analyticsEvent.action != AnalyticsEvent.EventType.FAVOURITE.toString() &&
            !(analyticsEvent.action == AnalyticsEvent.EventType.SHARE.toString() && analyticsEvent.category == AnalyticsEvent.EventCategory.PRODUCT.toString()) &&
            analyticsEvent.action != AnalyticsEvent.EventType.SEARCH_EVENT.toString() &&
            analyticsEvent.action != AnalyticsEvent.EventType.ADD_BASKET.toString() &&
            analyticsEvent.action != AnalyticsEvent.EventType.CHECKOUT_TYPE.toString() &&
            analyticsEvent.action != AnalyticsEvent.EventType.LOGIN.toString() &&
            analyticsEvent.action != AnalyticsEvent.EventType.SIGNUP.toString() &&
            analyticsEvent.action != AnalyticsEvent.EventType.PUSH_NOTIFICATION_OPENED.toString() &&
            analyticsEvent.action != AnalyticsEvent.EventType.ORDER_CREATED.toString() &&
            analyticsEvent.action != AnalyticsEvent.EventType.REMOVE_BASKET.toString() &&
            analyticsEvent.action != AnalyticsEvent.EventType.APP_OPEN.toString())
        {
            // Reached only when Firebase is on or the action is DOWNLOAD, and the action is not
            // one of those listed. PRODUCT_VIEW passes only with category FAVORITE, and SHARE is
            // dropped only with category PRODUCT. For example, CATEGORY_VIEW with Firebase on is
            // logged, and SEARCH_EVENT never is.
            val bundle = Bundle()
            val category = analyticsEvent.category
            if (category != null) {
                bundle.putString("category", category)
            }
            // The label is stored as name even when it is null. A value becomes text through
            // string concatenation, so 3.5 gives 3.5.
            bundle.putString("name", analyticsEvent.label)
            if (analyticsEvent.value != null) {
                bundle.putString("value", "" + analyticsEvent.value)
            }
            // action must be non-null here, or !! throws.
            firebase.logEvent(analyticsEvent.action!!, bundle)
        }

        // Process the Facebook events
        try {
            // Any exception in this block, including a null facebook hitting !!, is caught and
            // dropped, so the UXCam and AppsFlyer steps still run. The flag checked here is
            // isFacebookEnabled, while init creates facebook under isFacebookLoggingEnabled.
            if(FeatureFlags.isFacebookEnabled() && !TextUtils.isEmpty(FeatureFlags.getFacebookAppId())) {
                // On first initialisation, set the Facebook SDK values using the config object
                if (!o1.y_2.j()) {
                    o1.y_2.o(FeatureFlags.getFacebookAppId())
                    o1.y_2.f = FeatureFlags.getFacebookClientToken()

                    // Now start the facebook sdk
                    o1.y_2.m(BelritoApplication.instance)
                }

                // Skip the events that are not sent to facebook
                if (analyticsEvent.action != AnalyticsEvent.EventType.OFFLINE_OPENED.toString() &&
                    analyticsEvent.action != AnalyticsEvent.EventType.PRODUCT_VIEW.toString() &&
                    analyticsEvent.action != AnalyticsEvent.EventType.FAVOURITE.toString() &&
                    analyticsEvent.action != AnalyticsEvent.EventType.ORDER_CREATED.toString() &&
                    analyticsEvent.action != AnalyticsEvent.EventType.CHECKOUT_TYPE.toString() &&
                    analyticsEvent.action != AnalyticsEvent.EventType.ADD_BASKET.toString()) {

                    // Send the search event to facebook as a search
                    if (analyticsEvent.action == AnalyticsEvent.EventType.SEARCH_EVENT.toString()) {

                        // Only a non-null label is sent, as fb_search_string on a fb_mobile_search
                        // event.
                        val searchString = analyticsEvent.label

                        if (FeatureFlags.isFacebookEnabled() && !TextUtils.isEmpty(FeatureFlags.getFacebookAppId()) && searchString != null) {
                            val bundle = Bundle()
                            bundle.putString("fb_search_string", searchString)

                            facebook!!.logEvent("fb_mobile_search", bundle)
                        }
                    } else {
                        // Every other event keeps its category and label. When a value is present
                        // it is passed as the logged amount, so 12.5f is sent as 12.5.
                        val facebookBundle = Bundle()
                        val category = analyticsEvent.category
                        if (category != null) {
                            facebookBundle.putString("category", category)
                        }
                        facebookBundle.putString("name", analyticsEvent.label)
                        val eventCode = analyticsEvent.action
                        if (eventCode != null) {
                            val value = analyticsEvent.value
                            if (value != null) {
                                facebook!!.logEvent(
                                    eventCode,
                                    value.toDouble(),
                                    facebookBundle
                                )
                            } else {
                                facebook!!.logEvent(eventCode, facebookBundle)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }

        // Process the UX Cam tracking
        if(FeatureFlags.isTrackerEnabled("uxcam")) {

            // UXCam gets the same category, label and value text as Firebase, but without the
            // action filter. Only a null action is skipped.
            val params = HashMap<String, Any?>()
            if (analyticsEvent.category != null) {
                params["category"] = analyticsEvent.category
            }
            params["name"] = analyticsEvent.label

            if (analyticsEvent.value != null) {
                params["value"] = "" + analyticsEvent.value
            }

            if(analyticsEvent.action != null) {
                UXCam.logEvent(analyticsEvent.action, params)
            }
        }

        // Process the AppsFlyer tracking
        if(FeatureFlags.isAppsFlyerEnabled() &&
            AnalyticsEvent.EventType.SIGNUP.toString() != event.action &&
            AnalyticsEvent.EventType.LOGIN.toString() != event.action &&
            AnalyticsEvent.EventType.SEARCH_EVENT.toString() != event.action &&
            AnalyticsEvent.EventType.PRODUCT_VIEW.toString() != event.action &&
            AnalyticsEvent.EventType.CATEGORY_VIEW.toString() != event.action &&
            AnalyticsEvent.EventType.SEARCH_EVENT.toString() != event.action &&
            AnalyticsEvent.EventType.FAVOURITE.toString() != event.action &&
            AnalyticsEvent.EventType.ADD_BASKET.toString() != event.action &&
            AnalyticsEvent.EventType.CHECKOUT_TYPE.toString() != event.action &&
            AnalyticsEvent.EventType.ORDER_CREATED.toString() != event.action){
            // AppsFlyer skips the listed actions, and it reads them from the shared event field,
            // not the argument. Every tracking method here passes that field, so the two match.
            // sendEvent passes whatever it is given.
            val params = HashMap<String, Any?>()
            if (event.category != null) {
                params["category"] = event.category
            }
            params["name"] = event.label

            if (event.value != null) {
                params["value"] = "" + event.value
            }

            if(event.action != null) {
                // This instance is passed to AttributionListener.
                AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.applicationContext, event.action, params, AttributionListener(this))
            }

        }
    }

    /**
     * Sends only when Facebook logging is on and both productId and currency are given. A null
     * price is sent as 0.0. It relies on init having created facebook under this same flag.
     */
    fun trackInitiatedCheckout(productId: String?, quantity: Int, currency: String?, price: Double?){
        if(FeatureFlags.isFacebookLoggingEnabled() && productId!=null && currency!=null) {
            val bundle = Bundle()

            bundle.putString("fb_content_id", productId)
            bundle.putInt("fb_num_items", quantity)
            bundle.putString("fb_currency", currency)

            var analyticsPrice = price
            if(analyticsPrice==null){
                analyticsPrice = 0.0
            }

            facebook!!.logEvent("fb_mobile_initiated_checkout", analyticsPrice, bundle)
        }
    }

    // Creates the bundle for passing in the product information to firebase
    fun createItemBundle(itemId: String?, itemName: String?, quantity: Int, price: Double?): Bundle {
        // price is left out when null, and quantity is stored as a long. Nothing is sent; the
        // caller decides where the bundle goes.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
        if (price != null)
            bundle.putDouble(FirebaseAnalytics.Param.PRICE, price)
        return bundle
    }

    // Log the screenview for matomo and firebase
    fun trackScreenView(screenName: String?) {
        // Matomo and Firebase run independently. Matomo receives a path built from / and the
        // screen name.
        if(isMatomoEnabled()) {
            val trackHelper = ag.f_2(visitVariables)
            val path = androidx.appcompat.view.a_2.b("/", screenName)
            val screen = ag.f_2.c(trackHelper, path)
            screen.e = screenName
            screen.b(matomoTracker)
        }

        if(FeatureFlags.isFirebaseEnabled()) {
            val bundle = Bundle()
            // Firebase logs nothing for a null or empty name, and uses the name as both screen
            // name and screen class.
            if (!TextUtils.isEmpty(screenName)) {
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
                firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            }
        }
    }

    /**
     * Sends nothing until dispatchEvent has loaded eventMap. The price follows
     * trackAddToCartMatomo: the sale price when it is non-zero, otherwise the price or 0.0.
     * Without a sale price, salePrice is sent as the text null, because Kotlin's toString on null
     * gives that.
     */
    fun trackAddToCartAdjust(cartItem: CartItem, quantity: Int, origin: String?) {
        if(!FeatureFlags.isAdjustEnabled()) {
            return
        }

        val productPrice = if (cartItem.price == null) 0.0 else cartItem.price.toDouble()

        if (eventMap != null) {
            val adjustEvent = AdjustEvent(eventMap!!["add_to_cart"])

            val hasSalePrice = cartItem.salePrice != null && cartItem.salePrice.toDouble() != 0.0

            adjustEvent.addCallbackParameter("productId", cartItem.productId)
            adjustEvent.addPartnerParameter("productId", cartItem.productId)

            adjustEvent.addCallbackParameter("variantId", cartItem.id)
            adjustEvent.addPartnerParameter("variantId", cartItem.id)

            adjustEvent.addCallbackParameter("quantity", quantity.toString())
            adjustEvent.addPartnerParameter("quantity", quantity.toString())

            adjustEvent.addCallbackParameter("price", (if (hasSalePrice) cartItem.salePrice.toDouble() else productPrice).toString())
            adjustEvent.addPartnerParameter("price", (if (hasSalePrice) cartItem.salePrice.toDouble() else productPrice).toString())

            // Each parameter is added twice, once as a callback parameter and once as a partner
            // parameter, with the same key and value.
            adjustEvent.addCallbackParameter("salePrice", (if (hasSalePrice) cartItem.salePrice else null).toString())
            adjustEvent.addPartnerParameter("salePrice", (if (hasSalePrice) cartItem.salePrice else null).toString())

            val currency = BelritoApplication.instance.getStoreConfig().currencyCode
            adjustEvent.addCallbackParameter("currency", currency)
            adjustEvent.addPartnerParameter("currency", currency)

            adjustEvent.addCallbackParameter("origin", origin)
            adjustEvent.addPartnerParameter("origin", origin)

            Adjust.trackEvent(adjustEvent)
        }
    }

    /**
     * Content metadata carries product, variant, quantity, the chosen price, the sale price as
     * text (null when absent), currency and origin. The Branch event is ADD_TO_CART with the store
     * currency.
     */
    fun trackAddToCartBranch(item: CartItem, productQte: Int, source:String?){
        if(!FeatureFlags.isBranchEnabled()){
            return
        }

        val productPrice = if(item.price==null) 0.0 else item.price.toDouble()
        val hasSalePrice = item.salePrice!=null && item.salePrice.toDouble()!=0.0
        val branchUniversalObject = BranchUniversalObject()
        branchUniversalObject.i = "ADD TO CART"
        branchUniversalObject.a = item.productId
        branchUniversalObject.m = BranchUniversalObject.b_2.PUBLIC
        branchUniversalObject.p = branchUniversalObject.m
        // Bind a bunch of parameters related to the content referred to by this object
        val metadata = ContentMetadata()
        metadata.C.put("productId", item.productId)
        metadata.C.put("variantId", item.id)
        metadata.C.put("quantity", productQte.toString())
        metadata.C.put("price", (if(hasSalePrice) item.salePrice.toDouble() else productPrice).toString())
        metadata.C.put("salePrice", (if(hasSalePrice) item.salePrice else null).toString())
        metadata.C.put("currency", BelritoApplication.instance.getStoreConfig().currencyCode)
        metadata.C.put("origin", source)
        branchUniversalObject.l = metadata

        if (hasSalePrice) {
            item.salePrice.toDouble()
        }
        na.e_2.valueOf(BelritoApplication.instance.getStoreConfig().currencyCode)

        // Sent under the ADD_TO_CART type, while the content object above is titled with the ADD
        // TO CART text.
        val branchEvent = na.d_2(na.a_2.ADD_TO_CART)
        Collections.addAll(branchEvent.f, branchUniversalObject)
        branchEvent.e("ADD TO CART")
        branchEvent.d(na.e_2.valueOf(BelritoApplication.instance.getStoreConfig().currencyCode))
        branchEvent.c(BelritoApplication.instance.applicationContext)
    }

    /**
     * Sends category_view with the category ID, but only once eventMap has been loaded.
     */
    fun trackCategoryAdjust(categoryId: String?) {
        if(!FeatureFlags.isAdjustEnabled()) {
            return
        }

        if (eventMap != null) {
            val adjustEvent = AdjustEvent(eventMap!!["category_view"])

            adjustEvent.addCallbackParameter("categoryId", categoryId)
            adjustEvent.addPartnerParameter("categoryId", categoryId)

            Adjust.trackEvent(adjustEvent)
        }
    }

    /**
     * Sends a VIEW_ITEMS Branch event carrying category_view and the category ID, even when the ID
     * is null.
     */
    fun trackCategoryBranch(categoryId: String?) {
        if(!FeatureFlags.isBranchEnabled()) {
            return
        }

        val branchEvent = na.d_2(na.a_2.VIEW_ITEMS)
        branchEvent.e("category_view")
        branchEvent.a("categoryId", categoryId)
        branchEvent.c(BelritoApplication.instance.applicationContext)
    }

    /**
     * Both the tracker from init and the matomo tracker flag are needed. A tracker alone is not
     * enough, so the flag can turn Matomo off after setup.
     */
    fun isMatomoEnabled():Boolean{
        return matomoTracker!=null && FeatureFlags.isTrackerEnabled("matomo")
    }

    // Track when an order or product has been viewed (inc action of views)
    fun trackOrderViewedAdjust(orderId: String?, action: String?) {
        // Sent under order_viewed with entity product, the caller's action, and the ID cut at ?.
        // For example, 55?tab=2 is sent as 55.
        if(!FeatureFlags.isAdjustEnabled()) {
            return
        }

        if (eventMap != null) {
            var cleanOrderId = orderId
            if (cleanOrderId != null && cleanOrderId.contains("?")) {
                cleanOrderId = cleanOrderId.split("?")[0]
            }

            val adjustEvent = AdjustEvent(eventMap!!["order_viewed"])

            adjustEvent.addCallbackParameter("action", action)
            adjustEvent.addPartnerParameter("action", action)
            adjustEvent.addCallbackParameter("entity", "product")
            adjustEvent.addPartnerParameter("entity", "product")
            adjustEvent.addCallbackParameter("id", cleanOrderId)
            adjustEvent.addPartnerParameter("id", cleanOrderId)

            Adjust.trackEvent(adjustEvent)
        }
    }

    // Track when an order or product has been viewed (inc action of views)
    fun trackOrderViewedBranch(orderId: String?, action: String?) {
        // Uses the same ID handling as trackOrderViewedAdjust. entity and id are added before the
        // event is sent.
        if(!FeatureFlags.isBranchEnabled()) {
            return
        }

        val cleanOrderId = if (orderId != null && orderId.contains("?")) orderId.split("?")[0] else orderId

        val branchEvent = android.support.v4.media.c.c("order_viewed", "order_viewed", "action", action)
        branchEvent.a("entity", "product")
        branchEvent.a("id", cleanOrderId)
        branchEvent.c(BelritoApplication.instance.applicationContext)
    }

    /**
     * Sends favourite with entity product and the product ID, but only once eventMap is loaded.
     */
    fun trackFavouriteAdjust(productId: String?) {
        if(!FeatureFlags.isAdjustEnabled()) {
            return
        }

        if (eventMap != null) {
            val adjustEvent = AdjustEvent(eventMap!!["favourite"])

            adjustEvent.addCallbackParameter("entity", "product")
            adjustEvent.addPartnerParameter("entity", "product")
            adjustEvent.addCallbackParameter("id", productId)
            adjustEvent.addPartnerParameter("id", productId)

            Adjust.trackEvent(adjustEvent)
        }
    }

    /**
     * Branch event remove_from_cart, with product and variant in the content metadata and quantity
     * as text on the event.
     */
    fun trackRemoveFromCartBranch(productId: String?, variantId: String?, quantity: Int) {
        if(!FeatureFlags.isBranchEnabled()) {
            return
        }

        val branchUniversalObject = BranchUniversalObject()
        branchUniversalObject.i = "REMOVE FROM CART"
        branchUniversalObject.a = productId
        branchUniversalObject.m = BranchUniversalObject.b_2.PUBLIC
        branchUniversalObject.p = branchUniversalObject.m
        // Bind a bunch of parameters related to the content referred to by this object
        val metadata = ContentMetadata()
        metadata.C.put("productId", productId)
        metadata.C.put("variantId", variantId)
        branchUniversalObject.l = metadata

        val branchEvent = na.d_2("remove_from_cart")
        Collections.addAll(branchEvent.f, branchUniversalObject)
        branchEvent.e("REMOVE FROM CART")
        branchEvent.a("quantity", quantity.toString())
        branchEvent.c(BelritoApplication.instance.applicationContext)
    }

    /**
     * Sends remove_from_cart with product, variant and quantity as text, once eventMap is loaded.
     */
    fun trackRemoveFromCartAdjust(productId: String?, variantId: String?, quantity: Int) {
        if(!FeatureFlags.isAdjustEnabled()) {
            return
        }

        if (eventMap != null) {
            val adjustEvent = AdjustEvent(eventMap!!["remove_from_cart"])

            adjustEvent.addCallbackParameter("productId", productId)
            adjustEvent.addPartnerParameter("productId", productId)

            adjustEvent.addCallbackParameter("variantId", variantId)
            adjustEvent.addPartnerParameter("variantId", variantId)

            adjustEvent.addCallbackParameter("quantity", quantity.toString())
            adjustEvent.addPartnerParameter("quantity", quantity.toString())


            Adjust.trackEvent(adjustEvent)
        }
    }

    /**
     * Builds eventMap in two stages that each run at most once. First it decodes the base64
     * eventMapFile setting to UTF-8 text and parses it to JSON. Then it turns that JSON into a
     * string-to-string HashMap with Gson. Once eventMapText is set, the settings are never read
     * again, so later changes to them are not picked up.
     */
    fun loadEventMap() {
        // On the first load of the event map, we will need the event map text
        if(eventMapText==null) {
            var tEventMapText = FeatureFlags.getIntegrationValue("adjust", "eventMapFile")
            if(!TextUtils.isEmpty(tEventMapText)){
                val data = Base64.decode(tEventMapText, Base64.DEFAULT)
                try {
                    // On UnsupportedEncodingException the text stays as the encoded setting.
                    tEventMapText = String(data, charset("UTF-8"))
                }
                catch (_e: UnsupportedEncodingException){

                }
            }
            else{
                // A missing or empty setting becomes empty text, which is then passed to
                // parseEventMap like any other text.
                tEventMapText = ""
            }
            eventMapText = tEventMapText

            // The first time we load the text, we will use it to convert to a json object for use in the hash map creation
            if(eventMapJson==null) {
                eventMapJson = AppUtils.parseEventMap(tEventMapText)
            }
        }
        // Using the event map, create the hash map for use in the tracking
        // If the eventMapJson has not been loaded yet, then we cant create the map
        if(eventMapJson!=null && eventMap==null) {
            // Use the gson to create the hashmap
            val gson = Gson()

            // Convert the json to a string to create the hash map
            eventMap = gson.fromJson(eventMapJson.toString(), HashMap<String, String>().javaClass)
        }
    }

    // Sends the page view event to Adjust
    fun trackAdjustPage(name: String?, pageId: String?, url: String?) {
        // With no pageId, only page_name is sent. With a pageId, id is sent plus url when it is
        // non-empty, and name is dropped. Needs eventMap to be loaded.
        if(!FeatureFlags.isAdjustEnabled()) {
            return
        }

        if (eventMap != null) {
            val adjustEvent = AdjustEvent(eventMap!!["page_view"])

            if (pageId == null) {
                adjustEvent.addCallbackParameter("page_name", name)
                adjustEvent.addPartnerParameter("page_name", name)

                Adjust.trackEvent(adjustEvent)
            } else {
                adjustEvent.addCallbackParameter("id", pageId)
                adjustEvent.addPartnerParameter("id", pageId)

                if (!TextUtils.isEmpty(url)) {
                    adjustEvent.addCallbackParameter("url", url)
                    adjustEvent.addPartnerParameter("url", url)
                }
                Adjust.trackEvent(adjustEvent)
            }
        }
    }

    // Sends the page view event to Branch
    fun logPageView(name: String?, pageId: String?, url: String?) {
        // id and url are added even when they are null.
        if(!FeatureFlags.isBranchEnabled()) {
            return
        }

        val branchEvent = android.support.v4.media.c.c(
            "page_view",
            "page_view",
            "page_name",
            name
        )

        branchEvent.a("id", pageId)
        branchEvent.a("url", url)
        branchEvent.c(BelritoApplication.instance.applicationContext)
    }

    // The product page's names for members above.
    val firebaseAnalytics: FirebaseAnalytics get() = firebase
    /**
     * Throws NullPointerException when init did not create facebook.
     */
    val facebookLogger: FacebookLogger get() = facebook!!
    /**
     * When eventMap is not loaded, this returns a new empty map on each read, so changes made to
     * it are lost.
     */
    val adjustTokens: HashMap<String, String> get() = eventMap ?: HashMap()
    val screenEvent: AnalyticsEvent get() = event
    fun buildItems(itemId: String?, itemName: String?, quantity: Int, price: Double?): Bundle =
        createItemBundle(itemId, itemName, quantity, price)
    fun trackScreen(screenName: String?) = trackScreenView(screenName)
    // The list pages' names for trackScreenView; the screen class is not tracked separately.
    fun logScreenView(screenName: String?) = trackScreenView(screenName)
    /**
     * screenClass is not used.
     */
    fun trackScreenView(screenName: String?, screenClass: String?) = trackScreenView(screenName)
    /**
     * Unlike the tracking methods, this passes the caller's own object, so the AppsFlyer step
     * still reads the shared event field.
     */
    fun sendEvent(analyticsEvent: AnalyticsEvent) = dispatchEvent(analyticsEvent)

    /** The product page's screen name (PageType.PRODUCT_DETAIL). */
    enum class Screen(private val value: String) {
        PRODUCT_DETAIL("product_detail");

        // toString returns the stored text, so the constant prints as product_detail rather than
        // its name.
        override fun toString(): String {
            return value
        }
    }

    /**
     * Each constant prints as its stored text, not its name, and some texts differ from their
     * names: CATEGORY_VIEW gives category_list, BASKET gives cart, ORDER_LIST gives orders,
     * CHAT_NEW gives chat_new_message.
     */
    enum class PageType(private val value: String) {
        PRODUCT_LIST("product_list"),
        PRODUCT_DETAIL("product_detail"),
        CATEGORY_VIEW("category_list"),
        NOTIFICATION_LIST("notification_list"),
        CONTACT("contact"),
        MAP("map"),
        COMPANY("company"),
        MENU("menu"),
        DOCUMENT("document"),
        CHAT_LIST("chat_list"),
        CHAT_DETAIL("chat_detail"),
        CHAT_NEW("chat_new_message"),
        PRODUCT_DETAIL_INFO("product_detail_info"),
        FEEDBACK("feedback"),
        SUPPORT("support"),
        GALLERY_LIST("gallery_list"),
        GALLERY_DETAIL("gallery_detail"),
        ORDER_LIST("orders"),
        ORDER_DETAIL("order_detail"),
        BASKET("cart"),
        BLOG_LIST_VIEW("blog_list"),
        BLOG_POST("blog_post_detail"),
        SHOWCASE("showcase"),
        PAGE("page"),
        WEB_PAGE("web_page"),
        FAVORITES_LIST("favorites_list"),
        RECENTLY_LIST("recently_viewed_list"),
        ADDRESS_LIST("address_list"),
        ADDRESS_CREATE("address_create"),
        ADDRESS_EDIT("address_edit"),
        CHECKOUT_REVIEW("checkout_review"),
        CREDIT_CART("credit_cart"),
        CREDIT_CART_ONWEB("credit_cart_onweb"),
        MY_ACCOUNT("my_account"),
        SEARCH_FILTER("search_filter");

        override fun toString(): String {
            return value
        }
    }


    companion object {
        /**
         * Public and writable, so other code can replace or clear the cached instance. getInstance
         * builds a new one whenever this is null.
         */
        @JvmField
        var instance: AnalyticsManager? = null

        @JvmStatic
        fun getInstance(): AnalyticsManager {
            val current = instance
            if (current != null) {
                return current
            }
            val created = AnalyticsManager()
            instance = created
            return created
        }
    }
}
