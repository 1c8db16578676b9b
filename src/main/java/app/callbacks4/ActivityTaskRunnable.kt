/*
 * Runs a UI step after a result arrives, chosen by mode. Mode 0 reads a list of pickup locations
 * from the payload. It keeps the saved selection if that location is still listed, otherwise it
 * selects the first entry, and then it gives the list to the recycler's adapter. Any other mode
 * hides the loading view and, when allowed, opens the product found by handle.
 */
package app.callbacks4

import android.text.TextUtils
import android.view.View
import analytics.AppUtils
import analytics.ProductRepository
import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.base.activity.DetailTabDescriptionActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.adapter.LocalPickUpAdapter
import io.realm.Realm
import models.PickUpLocation

class ActivityTaskRunnable(
    private val target: BelritoBaseActivity,
    private val flag: Boolean,
    private val payload: Any?,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val activity = target as CommonChooseAdressActivity
                val success = flag
                // Only element 0 is read, and it must be a List of PickUpLocation, as in
                // arrayOf(listOf(a, b)).
                val locations = payload as Array<Any>?
                var isExists = false
                // Nothing happens if the result failed or the array is null or empty. An empty
                // list in element 0 still gets through this check and ends with no selection set.
                if (success && locations != null && locations.isNotEmpty()) {
                    if (!TextUtils.isEmpty(AppUtils.getSelectedPickUpLocationId())) {
                        // Example: saved id "7" with locations 3 and 7 keeps the selection, while
                        // locations 3 and 5 fall through to the reset below.
                        if ((locations!![0] as List<*>?)!!.any { (it as PickUpLocation).getId() == AppUtils.getSelectedPickUpLocationId() }) {
                            isExists = true
                        }

                        // The saved location is no longer offered, so the first one is selected instead
                        if (!isExists) {
                            AppUtils.clearSelectedPickUpLocation()
                            (locations!![0] as List<*>?)!!.firstOrNull()?.let { AppUtils.setSelectedPickUpLocation(it as PickUpLocation) }
                            if (activity.recyclerView != null && activity.recyclerView.adapter != null)
                                activity.recyclerView.adapter!!.notifyDataSetChanged()
                        }
                    } else {
                        (locations!![0] as List<*>?)!!.firstOrNull()?.let { AppUtils.setSelectedPickUpLocation(it as PickUpLocation) }
                        if (activity.recyclerView != null && activity.recyclerView.adapter != null)
                            activity.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                    // The adapter is cast to LocalPickUpAdapter and its list is replaced here, so
                    // the earlier notify calls only redraw the old list.
                    if (activity.recyclerView != null && activity.recyclerView.adapter != null) {
                        (activity.recyclerView.adapter as LocalPickUpAdapter).pickUpLocations = locations!![0] as List<PickUpLocation?>?
                        activity.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                }
            }

            else -> {
                val activity = target as DetailTabDescriptionActivity
                val allow = flag
                val handle = payload as String?
                activity.getLoadingView().visibility = View.GONE
                if (allow) {
                    // The product is looked up by handle in the default Realm instance.
                    val detailProduct = ProductRepository.getProductByHandle(Realm.getDefaultInstance(), handle)
                    activity.openProduct(detailProduct)
                }
            }
        }
    }
}
