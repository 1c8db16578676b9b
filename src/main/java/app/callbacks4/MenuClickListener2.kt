/*
 * Dispatches a click by the kind given at construction, casting the untyped target only when
 * clicked. Kind 0 opens the basket's search box. Kind 1 has the pickup web page click the store
 * option that matches the saved pickup location. Kinds 2 and 3 go back from their activity, and
 * kind 4 starts the language and currency chooser for a result. Any other kind goes back from the
 * activity hosting a review fragment.
 */
package app.callbacks4

import android.content.Intent
import android.view.View
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.belrito.base.activity.CommonPickUpActivity
import com.belrito.base.activity.IntegrationSearchFilterActivity
import com.belrito.base.activity.chat.ChatListScreen
import com.belrito.base.adapter.CommonGroupMenuAdapter
import com.belrito.base.fragment.CommonReviewFragment
import analytics.AppUtils

class MenuClickListener2(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as CommonBasketActivity
                // The field is emptied before the layout is shown, so an earlier query never
                // reappears.
                activity.searchEditText.setText("")
                activity.searchLayout.setVisibility(View.VISIBLE)
                activity.searchEditText.requestFocus()
                // The keyboard is requested after focus moves to the search field, so typing goes
                // into that field.
                AppUtils.showSoftKeyboard(activity)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as CommonPickUpActivity
                // The saved pickup handle is placed inside the value="…" part of a CSS attribute
                // selector, with a backslash put before each % and each . in it. The script clicks
                // the first matching input. WebView delivers the script's result to
                // PickUpSelectCallback on the UI thread.
                activity.webView.evaluateJavascript(
                    "(function() { document.querySelector('input[name=\"checkout[pick_up_in_store]" +
                        "[handle]\"][value=\"" + AppUtils.getPickUpLocationHandle().replace("%", "\\%").replace(".", "\\.") +
                        "\"]').click()})()",
                    PickUpSelectCallback(activity),
                )
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as IntegrationSearchFilterActivity
                activity.onBackPressed()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as ChatListScreen
                activity.onBackPressed()
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val adapter = target as CommonGroupMenuAdapter
                // The chooser's result returns to the adapter's activity under request code 900,
                // not to the adapter.
                adapter.activity.startActivityForResult(
                    Intent(adapter.activity, CommonChooseLanguageAndCurrencyActivity::class.java),
                    900,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as CommonReviewFragment
                // getActivity() is null once the fragment is detached, and then the click does
                // nothing.
                if (fragment.getActivity() != null) {
                    fragment.getActivity()!!.onBackPressed()
                }
            }
        }
    }
}
