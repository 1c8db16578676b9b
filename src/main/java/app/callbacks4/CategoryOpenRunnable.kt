/*
 * Hides the detail screen's loading view and, if the request succeeded, opens the category screen
 * for the category found by handle in the default Realm.
 */
package app.callbacks4

import android.content.Intent
import android.view.View
import analytics.ProductRepository
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.DetailTabDescriptionActivity
import io.realm.Realm

class CategoryOpenRunnable(
    private val activity: DetailTabDescriptionActivity,
    private val flag: Boolean,
    private val handle: String?
) : Runnable {
    override fun run() {
        activity.getLoadingView().visibility = View.GONE

        if (flag) {
            val realm = Realm.getDefaultInstance()
            // The !! throws if the category found has no id, and the id is sent in the
            // "categoryId" extra.
            val categoryId = ProductRepository.getCategoryByHandle(realm, handle).getId()!!
            val intent = Intent(activity, CommonCategoryActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            activity.startActivity(intent)
        }
    }
}
