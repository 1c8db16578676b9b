/*
 * Closes the progress dialog, then either looks up a product by handle in the default Realm and
 * opens it, or, when byHandle is false, opens the URI instead.
 */
package app.callbacks4

import android.app.AlertDialog
import android.net.Uri
import com.belrito.base.activity.BaseProductDetailActivity
import io.realm.Realm
import analytics.ProductRepository

class ProductOpenRunnable(
    val progressDialog: AlertDialog,
    val byHandle: Boolean,
    val activity: BaseProductDetailActivity,
    val handle: String?,
    val uri: Uri
) : Runnable {

    override fun run() {
        progressDialog.dismiss()
        if (byHandle) {
            val product = ProductRepository.getProductByHandle(Realm.getDefaultInstance(), handle)
            activity.openProduct(product)
        } else {
            activity.openUri(uri)
        }
    }
}
