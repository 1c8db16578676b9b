/*
 * Closes the progress dialog, then opens a category in one of three ways: by resolving a handle
 * through the Realm repository, as the "all" listing, or through the given URI.
 */
package app.callbacks4

import android.app.AlertDialog
import android.net.Uri
import com.belrito.base.activity.BaseProductDetailActivity
import io.realm.Realm
import analytics.ProductRepository

class CategoryOpenRunnable2(
    val progressDialog: AlertDialog,
    val byCategoryId: Boolean,
    val categoryId: String?,
    val activity: BaseProductDetailActivity,
    val uri: Uri
) : Runnable {

    override fun run() {
        progressDialog.dismiss()
        if (byCategoryId) {
            // On this branch categoryId holds a handle, and the stored category's own id is what
            // gets opened.
            val category = ProductRepository.getCategoryByHandle(Realm.getDefaultInstance(), categoryId)
            activity.openCategory(category.getCategoryID())
        } else {
            // categoryId must be non-null on this branch, or the !! throws.
            if (categoryId!! == "all") {
                activity.openCategory("all")
            } else {
                activity.openUri(uri)
            }
        }
    }
}
