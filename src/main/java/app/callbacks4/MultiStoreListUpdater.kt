/*
 * Runs on the UI thread and, only when the call succeeded and returned at least one result, puts
 * the first result into the multi-store adapter and refreshes it.
 */
package app.callbacks4

import com.belrito.base.activity.CommonMultiStoreListActivity
import io.swagger.client.model.MultiStoreDto

class MultiStoreListUpdater(val success: Boolean, val results: Array<out Any?>?, val activity: CommonMultiStoreListActivity) : Runnable {
    override fun run() {
        if (success && results != null && results.isNotEmpty()) {
            activity.adapter.list = results[0] as List<MultiStoreDto>
            activity.adapter.notifyDataSetChanged()
        }
    }
}
