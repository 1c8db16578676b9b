/*
 * Runs one of seven click actions, chosen by the integer passed at construction, against a target
 * held as Any?. The actions are hiding the basket search, finishing an activity, sending a chat
 * message, dismissing a dialog, opening the shipping picker, or opening a product detail. The
 * target is cast only inside onClick. A kind paired with the wrong target type still builds the
 * listener, and then throws ClassCastException on the first click.
 */
package app.callbacks4

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonCreateOrderActivity
import com.belrito.base.activity.CommonPolicyInfoActivity
import com.belrito.base.activity.CommonSelectShippingActivity
import com.belrito.base.activity.chat.ChatScreen
import com.belrito.base.fragment.CommonReviewFragment
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.belrito.theme1.adapter.Theme1ItemListAdapter
import analytics.AppUtils

/**
 * kind picks the target type: 0 CommonBasketActivity, 1 CommonCreateOrderActivity, 2
 * CommonPolicyInfoActivity, 3 ChatScreen, 4 BelritoAlertDialogBuilder, 5 CommonReviewFragment, any
 * other value Theme1ItemListAdapter.ItemListHolder.
 */
class ActionClickListener3(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as CommonBasketActivity
                // The keyboard is hidden while the search field is still on screen, and only then
                // is its layout collapsed.
                AppUtils.hideKeyboard(activity)
                activity.searchLayout.setVisibility(View.GONE)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as CommonCreateOrderActivity
                activity.finish()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as CommonPolicyInfoActivity
                activity.finish()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val chatScreen = target as ChatScreen
                val message = chatScreen.messageEditText.text.toString()
                // The trim treats every character up to and including the space as blank, so a
                // message of only spaces, tabs or newlines is not sent and stays in the field. A
                // message with real text is sent as typed, untrimmed.
                if (!TextUtils.isEmpty(message.trim { it <= ' ' })) {
                    chatScreen.sendMessage(message)
                    // The input is cleared only after sendMessage returns, so an exception thrown
                    // while sending leaves the typed text in place.
                    chatScreen.messageEditText.setText("")
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = target as BelritoAlertDialogBuilder
                builder.dialog.dismiss()
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as CommonReviewFragment
                // While the shipping loading view is visible, the click is ignored, so the picker
                // cannot open during a load. The picker's result comes back to this fragment under
                // request code 500.
                if (fragment.shippingLoadingView.getVisibility() != View.VISIBLE) {
                    fragment.startActivityForResult(
                        Intent(fragment.getActivity(), CommonSelectShippingActivity::class.java),
                        500,
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val holder = target as Theme1ItemListAdapter.ItemListHolder
                // The holder's bindingAdapter must be a Theme1ItemListAdapter, which supplies the
                // context. The position is RecyclerView's adapter position, which is NO_POSITION
                // (-1) while an update is pending. The call also passes a one-element array and
                // the source label "itemList".
                AppUtils.openProductDetail(
                    (holder.bindingAdapter as Theme1ItemListAdapter).context, holder.product, holder.getAdapterPosition(),
                    arrayOf(""), "itemList",
                )
            }
        }
    }
}
