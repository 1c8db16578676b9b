/*
 * Runs one of several UI actions, chosen by kind, on the object passed in as target. Each branch
 * casts target to the type it expects, so a kind paired with the wrong object throws
 * ClassCastException, and only kind 0 guards its work with ExceptionReporter. Kind 1 redistributes
 * children between two view groups of an o0_2 by summed e values. Kinds 2, 5 and 6 switch enabled
 * or visibility state, kind 3 calls submit, and kind 4 loads filters from Realm and posts an
 * event. Any kind outside 0 to 6 calls finishAffinity on target as an Activity.
 */
package app.analytics

import android.app.Activity
import android.view.View
import com.google.android.exoplayer2.ui.o0_2
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonCheckoutActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonSearchFilterActivity
import com.belrito.base.fragment.CommonOrderFragment
import com.belrito.base.fragment.CommonShippingFragment
import analytics.ProductRepository
import app.callbacks4.TurkishNameComparator
import events.SearchFilterEvent
import org.greenrobot.eventbus.EventBus
import crashguard.ExceptionReporter
import app.callbacks5.CartView
import io.realm.Realm
import java.util.Collections

class UiTaskRunner(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val cartView = target as CartView
                // Refresh is skipped while CartView is disabled in ExceptionReporter, and a throw
                // from refresh is reported rather than propagated.
                if (!ExceptionReporter.isDisabled(CartView::class.java)) {
                    try {
                        cartView.refresh()
                    } catch (e: Throwable) {
                        ExceptionReporter.report(e, CartView::class.java)
                    }
                }
            }

            1 -> {
                // Moves controls between the bar and the overflow container so they fit the available width.
                val manager = target as o0_2
                // Nothing happens unless both f and g are non-null.
                if (manager.f != null && manager.g != null) {
                    // This is the width inside a's padding; for example, a width of 1080 with 24
                    // padding on each side gives 1032.
                    val availableWidth =
                        manager.a.width - manager.a.paddingLeft - manager.a.paddingRight
                    // Every child of g except its last is moved to the front of f. Insertion at 0
                    // in reverse index order keeps their original order, so each pass starts with
                    // g holding only its final child.
                    while (manager.g.childCount > 1) {
                        val index = manager.g.childCount - 2
                        val child = manager.g.getChildAt(index)
                        manager.g.removeViewAt(index)
                        manager.f.addView(child, 0)
                    }
                    manager.k?.visibility = View.GONE
                    // The total is e(i) plus e of every child of f except the last one. That last
                    // child is never counted or moved, and with an empty f the loop does not run.
                    var totalWidth = o0_2.e(manager.i)
                    val lastIndex = manager.f.childCount - 1
                    for (index in 0 until lastIndex) {
                        totalWidth += o0_2.e(manager.f.getChildAt(index))
                    }
                    // Over budget, k is shown and counted, then children leave the front of f
                    // until the total fits. For example, with a budget of 1032, a total of 1100
                    // and k at 60, the total becomes 1160, and removing a first child of 150
                    // leaves 1010, which stops the loop.
                    if (totalWidth > availableWidth) {
                        val overflowButton = manager.k
                        if (overflowButton != null) {
                            overflowButton.visibility = View.VISIBLE
                            totalWidth += o0_2.e(manager.k)
                        }
                        val overflow = ArrayList<View>()
                        for (index in 0 until lastIndex) {
                            val child = manager.f.getChildAt(index)
                            totalWidth -= o0_2.e(child)
                            overflow.add(child)
                            if (totalWidth <= availableWidth) {
                                break
                            }
                        }
                        // The collected views are removed from f in one call, and each is inserted
                        // just before g's last child, which keeps their order.
                        if (overflow.isNotEmpty()) {
                            manager.f.removeViews(0, overflow.size)
                            for (view in overflow) {
                                manager.g.addView(view, manager.g.childCount - 1)
                            }
                        }
                        // Returning here means the h check below runs only when everything fitted.
                        return
                    }
                    val container = manager.h
                    // q is cancelled before r starts, and r is not started again while r.isStarted
                    // is true.
                    if (container != null && container.visibility == View.VISIBLE && !manager.r.isStarted) {
                        manager.q.cancel()
                        manager.r.start()
                    }
                }
            }

            2 -> {
                val activity = target as CommonBasketActivity
                activity.checkoutButton.isEnabled = true
                activity.couponButton.isEnabled = true
            }

            3 -> (target as CommonLoginActivity).submit()

            4 -> {
                val activity = target as CommonSearchFilterActivity
                val filters = ArrayList<Any?>()
                // A non-null, non-empty filterIds list limits loading to those filters; otherwise
                // the full result of getAllFilters is used.
                if (ProductRepository.getAppSettings(Realm.getDefaultInstance()).filterIds != null &&
                    ProductRepository.getAppSettings(Realm.getDefaultInstance()).filterIds.size > 0
                ) {
                    filters.addAll(
                        ProductRepository.getFiltersByIds(
                            Realm.getDefaultInstance(), ProductRepository.getAppSettings(Realm.getDefaultInstance()).filterIds
                        )
                    )
                } else {
                    filters.addAll(ProductRepository.getAllFilters(Realm.getDefaultInstance()))
                }
                // The filters are appended to the existing list rather than replacing it. The
                // whole list is sorted before the loaded flag is set and SearchFilterEvent is
                // posted, so it is already sorted when the event goes out.
                activity.filterList.addAll(filters)
                Collections.sort(activity.filterList, TurkishNameComparator.INSTANCE)
                BelritoApplication.instance.filtersLoaded = true
                EventBus.getDefault().post(SearchFilterEvent())
            }

            5 -> {
                val fragment = target as CommonOrderFragment
                fragment.orderList.visibility = View.VISIBLE
                fragment.loadingView.visibility = View.GONE
            }

            6 -> {
                val fragment = target as CommonShippingFragment
                // The next line casts the fragment's activity to CommonCheckoutActivity, so a null
                // or different activity throws there.
                fragment.continueButton.isEnabled = true
                (fragment.activity as CommonCheckoutActivity).progressBar.visibility = View.GONE
            }

            else -> (target as Activity).finishAffinity()
        }
    }
}
