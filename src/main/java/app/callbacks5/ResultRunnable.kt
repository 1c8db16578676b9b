/*
 * Runs one of three jobs chosen by kind, casting v and w to the types that job expects. Kind 0 is
 * the UI-thread half of TaskRunnable's settings fetch: it passes hintContent to loginButton.i()
 * when hints are enabled and the button is visible. Kind 1 hands an Intent to an EventQueue. Any
 * other kind turns a list of showcase DTOs into Realm tabs, sections and items, records discount
 * codes and countdown timers on the application object, and saves the tabs under the "showcase"
 * key.
 */
package app.callbacks5

import android.content.Intent
import android.text.TextUtils
import com.facebook.login.widget.LoginButton
import com.google.gson.Gson
import com.belrito.BelritoApplication
import appsettings.AppSettings
import models.ShowcaseItem
import models.TabEntry
import models.TabItem
import models.ShowcaseModel
import model.CountdownTimer
import io.realm.Realm
import io.realm.RealmList
import io.swagger.client.model.Group
import io.swagger.client.model.ShowcaseDTO
import crashguard.ExceptionReporter
import app.shopify.AppBootstrap
import app.shopify.RemoveKeyCallback
import repository.SaveKeyCallback
import analytics.AppUtils
import analytics.ItemsResultCallback
import analytics.TranslationHelper
import model.FeatureFlags
import analytics.ProductMapper
import analytics.ProductRepository
import events.EventQueue

/**
 * v and w are untyped so that one class can serve every kind; a pairing that does not match the
 * kind fails with a ClassCastException at the cast.
 */
class ResultRunnable(
    private val v: Any?,
    private val w: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loginButton = v as LoginButton
                val fetchedAppSettings = w as AppSettings?
                if (!ExceptionReporter.hasCrashed(loginButton) && fetchedAppSettings != null) {
                    // Runs only when the fetch returned settings and ExceptionReporter has not
                    // flagged this button; a throwable inside is reported against the button
                    // rather than thrown.
                    try {
                        // A visibility of 0 is View.VISIBLE, so an invisible or gone button is
                        // left alone even when hints are enabled.
                        if (fetchedAppSettings.hintEnabled && loginButton.getVisibility() == 0) {
                            loginButton.i(fetchedAppSettings.hintContent)
                        }
                    } catch (exception: Throwable) {
                        ExceptionReporter.report(exception,
                            loginButton)
                    }
                }
            }

            1 -> {
                // Kind 1 forwards w, cast to Intent, to the EventQueue in v with no crash guard,
                // so a wrong type or a dispatch failure propagates to whoever runs this.
                val eventQueue = v as EventQueue
                val intent = w as Intent
                eventQueue.dispatch(intent)
            }

            else -> {
                // For this kind v must be an AppBootstrap.ShowcaseCallback; its outer AppBootstrap
                // supplies the Gson, the preferences and the save callbacks used below.
                val callback = v as AppBootstrap.ShowcaseCallback
                val appBootstrap = callback.outer

                val gson: Gson = appBootstrap.createGson()
                // The list goes to preferences before any check, so a null list is stored as
                // Gson's "null" text and an empty list as "[]".
                val shows = w as List<ShowcaseDTO>?

                // save json string in preferences
                appBootstrap.prefs.edit().putString("multiShowcaseJson", gson.toJson(shows)).apply()

                // save tabs in realm
                if (shows != null && shows.size > 0) {
                    // One TabItem is built per ShowcaseDTO and appended in the order of shows;
                    // nothing goes to Realm until every tab is built.
                    val tabRealmData: RealmList<TabItem> = RealmList()
                    for (i in shows.indices) {
                        val showcaseDTO = shows[i]
                        val tabItem = TabItem()
                        tabItem.id = showcaseDTO.c()
                        tabItem.title = showcaseDTO.g().toString()
                        // Nullable Boolean values from the DTOs fall back to false here and
                        // throughout the mapping, so a missing default-tab flag gives defaultTab =
                        // false.
                        tabItem.defaultTab = showcaseDTO.a() ?: false
                        tabItem.visible = if (showcaseDTO.f() != null) showcaseDTO.f() else false
                        if (showcaseDTO.b() != null) {
                            val list: List<Group?>? = showcaseDTO.b()
                            val chipItems: RealmList<TabEntry>? = if (list == null) {
                                null
                            } else {
                                // Builds one TabEntry per Group in list order, copying only the
                                // name.
                                val realmList = RealmList<TabEntry>()

                                for (obj2 in list) {
                                    val chipItem = TabEntry()
                                    chipItem.name = obj2!!.a()
                                    realmList.add(chipItem)
                                }
                                realmList
                            }
                            tabItem.groups = chipItems
                        }
                        if (showcaseDTO.d() != null) {
                            // Each section is a ShowcaseModel whose tabId is copied from the tab
                            // built above, which keeps it linked to its tab after saving.
                            val showcaseItemsList: RealmList<ShowcaseModel> = RealmList<ShowcaseModel>()

                            for (showcaseItemDTO in showcaseDTO.d()) {
                                val tabId = tabItem.id
                                val showcaseItem = ShowcaseModel()
                                showcaseItem.id = showcaseItemDTO.m()
                                showcaseItem.tabId = tabId
                                // Optional texts, colors and dates are copied only when present; a
                                // missing value leaves that field as the model sets it by default.
                                if (showcaseItemDTO.a() != null) {
                                    showcaseItem.title = showcaseItemDTO.a()
                                }
                                if (showcaseItemDTO.g() != null) {
                                    showcaseItem.startDate = showcaseItemDTO.g().toDate()
                                }
                                if (showcaseItemDTO.o() != null) {
                                    showcaseItem.subtitle = showcaseItemDTO.o()
                                }
                                if (showcaseItemDTO.u() != null) {
                                    showcaseItem.imageUrl = showcaseItemDTO.u()
                                }
                                if (showcaseItemDTO.B() != null) {
                                    showcaseItem.order = showcaseItemDTO.B().toString()
                                }
                                if (showcaseItemDTO.E() != null) {
                                    showcaseItem.type = if (showcaseItemDTO.E() != null) showcaseItemDTO.E()
                                        .toString() else ""
                                }
                                if (showcaseItemDTO.F() != null) {
                                    showcaseItem.endDate = showcaseItemDTO.F().toDate()
                                }
                                if (showcaseItemDTO.n() != null) {
                                    val featuredCollections = showcaseItemDTO.n()
                                    val productModels: RealmList<ShowcaseItem> =
                                        RealmList<ShowcaseItem>()
                                    // Each featured collection entry becomes one ShowcaseItem,
                                    // kept in DTO order.
                                    for (m in featuredCollections) {
                                        val productModel = ShowcaseItem()
                                        productModel.id = m.c()
                                        if (m.d() != null) productModel.image =
                                            ProductMapper.map(m.d())
                                        if (m.f() != null) productModel.title = m.f()
                                        if (m.g() != null) productModel.subtitle = m.g()
                                        if (m.h() != null) productModel.targetIds = AppUtils.normalize(m.h())
                                        if (m.m() != null) productModel.type =
                                            if (m.m() != null) m.m().toString() else ""
                                        if (m.n() != null) productModel.linkUrl = m.n()
                                        // featured falls back to false when the value is null.
                                        productModel.featured = m.e() ?: false
                                        // backgroundColor is set only when the value's text is
                                        // non-empty, so an empty value leaves the field unset.
                                        if (m.l() != null && !TextUtils.isEmpty(
                                                m.l().toString()
                                            )
                                        ) productModel.backgroundColor = m.l()
                                            .toString()
                                        productModel.discountCode =
                                            m.a()
                                        productModel.discountTarget =
                                            m.b()
                                        // A DISCOUNT entry with both a code and a target puts the
                                        // code into the application's discountCodes map, keyed by
                                        // target; the comparison is case-sensitive. The first code
                                        // seen for a target wins: entries with target T and codes
                                        // A, then B, leave T mapped to A.
                                        if (!TextUtils.isEmpty(productModel.getType())) {
                                            if (productModel.getType().equals("DISCOUNT")) {
                                                val application = BelritoApplication.instance
                                                val discountCode = productModel.discountCode
                                                val discountTarget = productModel.discountTarget
                                                if (!TextUtils.isEmpty(discountCode) && !TextUtils.isEmpty(discountTarget)) {
                                                    // The map is created on the first discount that
                                                    // needs it.
                                                    if (application.discountCodes == null) {
                                                        application.discountCodes = HashMap()
                                                    }
                                                    if (!application.discountCodes.containsKey(discountTarget)) {
                                                        application.discountCodes.put(discountTarget, discountCode)
                                                    }
                                                }
                                            }
                                        }
                                        productModel.showTitle = m.i() ?: false
                                        // quantity falls back to "1" when the value is null or
                                        // empty, so "" gives "1" while "3" stays "3".
                                        productModel.quantity =
                                            if (TextUtils.isEmpty(m.t())) "1" else m.t()
                                        if (m.o() != null) productModel.textColor = m.o()
                                        if (m.r() != null) productModel.buttonText = m.r()
                                        if (m.s() != null) productModel.buttonColor = m.s()
                                        if (m.u() != null) productModel.buttonTextColor = m.u()
                                        if (m.p() != null) productModel.startDate = m.p()
                                        if (m.q() != null) productModel.endDate = m.q()
                                        productModels.add(productModel)
                                    }
                                    showcaseItem.items = productModels
                                }
                                // This runs after the collection mapping. For a section whose type
                                // is set and is not TITLE, a non-empty v() makes the placeholder
                                // list replace any items built from n(). A null type skips this
                                // block.
                                if (showcaseItemDTO.E() != null && !showcaseItemDTO.E().getValue()
                                        .equals("TITLE")
                                ) {
                                    if (!TextUtils.isEmpty(showcaseItemDTO.v())) {
                                        // placeholder products, one per expected item
                                        val productModels: RealmList<ShowcaseItem?> =
                                            RealmList<ShowcaseItem?>()
                                        // Runs p() times. For example, p() = 3 yields three
                                        // placeholders, and zero, a negative or a missing count yields none.
                                        for (pid in 0..<(showcaseItemDTO.p() ?: 0)) {
                                            val productModel = ShowcaseItem()
                                            productModel.id =
                                                showcaseItemDTO.m() + System.currentTimeMillis()
                                            productModel.targetIds = null
                                            // Placeholders carry no target ids and always have the
                                            // type PRODUCT.
                                            productModel.type = "PRODUCT"
                                            productModels.add(productModel)
                                        }
                                        showcaseItem.items = productModels
                                    }
                                }
                                if (showcaseItemDTO.w() != null) {
                                    showcaseItem.linkUrl = showcaseItemDTO.w()
                                }
                                if (showcaseItemDTO.j() != null) {
                                    showcaseItem.backgroundColor = showcaseItemDTO.j()
                                }
                                if (showcaseItemDTO.f() != null) {
                                    showcaseItem.textColor = showcaseItemDTO.f()
                                }
                                if (showcaseItemDTO.x() != null) {
                                    showcaseItem.titleColor = showcaseItemDTO.x()
                                }
                                // Enum-like values are stored as their toString() text, with ""
                                // when missing, so alignment, layout, style and size always end up
                                // non-null here.
                                if (showcaseItemDTO.t() != null) {
                                    showcaseItem.alignment = showcaseItemDTO.t().toString()
                                } else {
                                    showcaseItem.alignment = ""
                                }
                                if (showcaseItemDTO.s() != null && !TextUtils.isEmpty(
                                        showcaseItemDTO.s().e()
                                    )
                                ) {
                                    showcaseItem.image = ProductMapper.map(showcaseItemDTO.s())
                                }
                                showcaseItem.fullWidth = if (showcaseItemDTO.i() != null) showcaseItemDTO.i() else false;
                                if (showcaseItemDTO.G() != null) {
                                    showcaseItem.layout = showcaseItemDTO.G().toString()
                                } else {
                                    showcaseItem.layout = ""
                                }
                                if (showcaseItemDTO.r() != null) {
                                    showcaseItem.style = showcaseItemDTO.r().toString()
                                } else {
                                    showcaseItem.style = ""
                                }
                                if (showcaseItemDTO.C() != null) {
                                    showcaseItem.size = showcaseItemDTO.C().toString()
                                } else {
                                    showcaseItem.size = ""
                                }
                                // ratio and position take getValue() from their enums and, unlike
                                // the text fields above, stay null when missing.
                                showcaseItem.ratio = if (showcaseItemDTO.A() != null) showcaseItemDTO
                                    .A().getValue() else null
                                showcaseItem.position = if (showcaseItemDTO.D() != null) showcaseItemDTO
                                    .D().getValue() else null
                                if (!TextUtils.isEmpty(showcaseItemDTO.c())) {
                                    showcaseItem.buttonText = showcaseItemDTO.c()
                                }
                                showcaseItem.autoScroll = if (showcaseItemDTO.z() != null) showcaseItemDTO.z() else false
                                // sourceIds is set under the same non-empty v() condition that
                                // produces placeholders.
                                if (!TextUtils.isEmpty(showcaseItemDTO.v())) {
                                    showcaseItem.sourceIds = AppUtils.normalize(showcaseItemDTO.v())
                                }
                                if (!TextUtils.isEmpty(showcaseItemDTO.d())) {
                                    showcaseItem.description = showcaseItemDTO.d()
                                }
                                if (showcaseItemDTO.e() != null) {
                                    showcaseItem.showTitle = showcaseItemDTO.e()
                                } else {
                                    showcaseItem.showTitle = false
                                }
                                // itemCount is set only when present; the placeholder loop above
                                // reads the same value and uses 0 when it is missing.
                                if (showcaseItemDTO.p() != null) {
                                    showcaseItem.itemCount = showcaseItemDTO.p()
                                }
                                showcaseItem.showPrice = if (showcaseItemDTO.k() != null) showcaseItemDTO
                                    .k() else false
                                showcaseItem.quickAddToCart = showcaseItemDTO.H() ?: false
                                // The countdown color and end come from the first collection entry
                                // only; a null or empty list leaves both unset.
                                if (showcaseItemDTO.n() != null && showcaseItemDTO.n().size > 0 && showcaseItemDTO
                                        .n()
                                        .get(0)
                                        .k() != null
                                ) {
                                    showcaseItem.countdownColor = showcaseItemDTO.n().get(0).k()
                                }
                                if (showcaseItemDTO.n() != null && showcaseItemDTO.n().size > 0 && showcaseItemDTO
                                        .n()
                                        .get(0)
                                        .j() != null
                                ) {
                                    showcaseItem.countdownEndDate = showcaseItemDTO.n().get(0).j()
                                        .toString()
                                }
                                // Title and subtitle alignment are left unset when missing, unlike
                                // alignment, which falls back to "".
                                if (showcaseItemDTO.h() != null) {
                                    showcaseItem.titleAlignment = showcaseItemDTO.h().toString()
                                }
                                if (showcaseItemDTO.q() != null) {
                                    showcaseItem.subtitleAlignment = showcaseItemDTO.q().toString()
                                }
                                if (showcaseItemDTO.b() != null) {
                                    showcaseItem.backgroundImage = showcaseItemDTO.b()
                                }
                                if (showcaseItemDTO.l() != null) {
                                    // showCountdown is left unset when the value is null.
                                    showcaseItem.showCountdown = showcaseItemDTO.l()
                                }
                                showcaseItemsList.add(showcaseItem)
                            }
                            tabItem.items = showcaseItemsList
                        }
                        // The banner link and the banner image each need e() and their own value
                        // to be non-null; if either is missing, that field stays unset.
                        if (showcaseDTO.e() != null && showcaseDTO.e()
                                .a() != null
                        ) {
                            tabItem.bannerLink = showcaseDTO.e().a()
                                .toString()
                        }
                        if (showcaseDTO.e() != null && showcaseDTO.e()
                                .b() != null
                        ) {
                            tabItem.bannerImage = showcaseDTO.e().b()
                                .toString()
                        }
                        tabRealmData.add(tabItem)
                    }
                    // collect the countdown timers of category countdown items
                    for (showcaseDTO in shows) {
                        // orEmpty() skips sections without a list, where the mapping loop above
                        // tested for null instead.
                        for (showcaseItemDTO in showcaseDTO.d().orEmpty()) {
                            if (showcaseItemDTO.E() != null && showcaseItemDTO.E()
                                    .toString().equals(
                                        "SHOWCASE_COUNTDOWNTIMER"
                                    )
                            ) {
                                // Walks n().orEmpty() by index, so a null list gives no
                                // iterations.
                                for (i in showcaseItemDTO.n().orEmpty().indices) {
                                    val m = showcaseItemDTO.n()[i]
                                    // Adds one timer per CATEGORY entry, and only when y() is
                                    // exactly true; a null y() counts as false. For example, a
                                    // countdown section with three entries, two of them CATEGORY
                                    // with y() true, adds two timers.
                                    if (m.m() != null && m.m().toString().equals(
                                            "CATEGORY"
                                        ) && showcaseItemDTO.y() == true && showcaseItemDTO.n() != null
                                    ) {
                                        var endsAt = ""
                                        var color = ""
                                        // Every timer from a section takes its end and color from
                                        // the first entry, with fixed literal fallbacks, while its
                                        // target ids come from the current entry m.
                                        if (showcaseItemDTO.n().get(0).j() != null) {
                                            endsAt = showcaseItemDTO.n().get(0).j().toString()
                                        } else {
                                            endsAt = "2020-01-15T18:23:00.707+03:00"
                                        }
                                        if (showcaseItemDTO.n().get(0).k() != null) {
                                            color = showcaseItemDTO.n().get(0).k()
                                        } else {
                                            color = "#404040"
                                        }
                                        val application = BelritoApplication.instance
                                        val data: CountdownTimer = CountdownTimer(
                                            endsAt, color,
                                            AppUtils.normalize(m.h()), showcaseItemDTO.l() ?: false
                                        )
                                        // The list is created on first use. This code only appends
                                        // to it, so each run adds to any timers already held.
                                        if (application.countdownTimers == null) {
                                            application.countdownTimers = ArrayList()
                                        }
                                        application.countdownTimers.add(data)
                                    }
                                }
                            }
                        }
                    }
                    Realm.getDefaultInstance()
                    // Saves the built tabs under the "showcase" key with SaveKeyCallback; with Weglot
                    // on, their texts are translated first (ItemsResultCallback).
                    if (FeatureFlags.isWeglotEnabled()) {
                        val texts = TranslationHelper.showcaseItems(tabRealmData)
                        // The save happens inside the callback lambda, which ignores both of its
                        // arguments, so tabs are saved only once the translation request reports
                        // back through ItemsResultCallback.
                        TranslationHelper.sendWeglotRequest(TranslationHelper.buildWeglotUrl(), texts,
                            ItemsResultCallback(texts, tabRealmData) { _, _ ->
                                ProductRepository.saveTabs(tabRealmData, SaveKeyCallback(appBootstrap, "showcase"))
                            })
                    } else {
                        ProductRepository.saveTabs(tabRealmData, SaveKeyCallback(appBootstrap, "showcase"))
                    }
                } else {
                    // When the list is null or empty, an empty RealmList is saved with a
                    // RemoveKeyCallback for the "showcase" key in place of SaveKeyCallback.
                    val chipItems: RealmList<TabItem> = RealmList<TabItem>()
                    Realm.getDefaultInstance()
                    ProductRepository.saveTabs(chipItems, RemoveKeyCallback(appBootstrap, "showcase"))
                }
            }
        }
    }
}
