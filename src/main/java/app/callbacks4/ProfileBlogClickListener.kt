/*
 * Dispatches clicks by action code: 0 opens a blog article's URL in an external viewer, 1 saves
 * the chosen store and closes the store list, 2 steps back in the showcase web view, and any other
 * value asks the user to confirm logout.
 */
package app.callbacks4

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.DialogHelper
import com.belrito.BelritoApplication
import com.belrito.base.activity.BlogArticleDetailActivity
import com.belrito.base.activity.CommonMultiStoreListActivity
import com.belrito.base.activity.CommonShowcaseUrlActivity
import com.belrito.base.fragment.CommonProfileFragment
import com.belrito.R

class ProfileBlogClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val act = target as BlogArticleDetailActivity
                val blogUrl = Uri.parse(act.blogData.url())
                // Any exception from starting the view intent, such as no app able to handle the
                // URL, is caught and ignored, so the tap does nothing.
                try {
                    act.startActivity(Intent(Intent.ACTION_VIEW, blogUrl))
                } catch (e: Exception) {
                }
            }

            1 -> {
                val act = target as CommonMultiStoreListActivity
                // commit() writes synchronously and returns whether it succeeded; only then does
                // the list report RESULT_OK and finish, otherwise it stays open.
                if (BelritoApplication.instance.sharedPreferences.edit()
                        .putString("multiStoreSelectedStore", act.store.storeId)
                        .commit()
                ) {
                    act.setResult(Activity.RESULT_OK)
                    act.finish()
                }
            }

            2 -> {
                val act = target as CommonShowcaseUrlActivity
                if (act.webView.canGoBack()) act.webView.goBack()
            }

            else -> {
                val frag = target as CommonProfileFragment
                val dialogHelper = DialogHelper(frag.hostContext())
                // Arguments are the title, the message, a callback object built from the fragment
                // and 1, then the upper-cased logout and cancel button labels.
                dialogHelper.showQuestionDialog(
                    BelritoApplication.instance.resources.getString(R.string.alert_title_logout),
                    BelritoApplication.instance.resources.getString(R.string.logout_alert_message),
                    com.appsflyer.internal.b_2(frag, 1),
                    BelritoApplication.instance
                        .resources.getString(R.string.alert_title_logout)!!.toUpperCase(),
                    BelritoApplication.instance.resources.getString(R.string.button_title_cancel)!!
                        .toUpperCase()
                )
            }
        }
    }
}
