/*
 * Handles four kinds of click chosen by actionId, and casts target to the screen each one works
 * on. Action 1 sends a contact message. A guest's email is checked, saved and tracked before the
 * subject and message are checked, and the message is sent only when both are filled. The other
 * actions close a review list, open an edit dialog on the profile fragment, or dismiss a variant
 * info bottom sheet.
 */
package app.callbacks4

import android.text.TextUtils
import android.view.View
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonReviewListActivity
import com.belrito.base.activity.chat.MessageScreenActivity
import com.belrito.base.fragment.CommonEditProfileFragment
import com.belrito.base.fragment.VariantType2InfoBottomSheetFragment
import java.util.Locale
import p1.AnalyticsEvents
import analytics.AppUtils
import analytics.DialogHelper
import com.belrito.R

class ReviewProfileClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> (target as CommonReviewListActivity).onBackPressed()
            1 -> {
                val activity = target as MessageScreenActivity
                AppUtils.hideKeyboard(activity)
                // The subject is stored untrimmed before any checks, so it is set even when
                // sending is refused later.
                activity.subject = activity.subjectEditText.text.toString()
                // A logged-in customer skips the email step entirely.
                if (!BelritoApplication.instance.customerLoggedIn) {
                    if (!AppUtils.isValidEmail(activity.emailEditText.text.toString())) {
                        activity.emailErrorView.visibility = View.VISIBLE
                        // An invalid email stops here with only the inline error shown; no dialog
                        // appears.
                        return
                    }
                    activity.emailErrorView.visibility = View.GONE
                    val userEmail = activity.emailEditText.text.toString()
                    BelritoApplication.instance.sharedPreferences.edit().putString("email", userEmail).apply()
                    activity.onEmailSaved()
                    AppUtils.trackEvent(BelritoApplication.instance.appId, AnalyticsEvents.EMAIL_ENTERED)
                }
                // The trim removes spaces and control characters at both ends, so a subject made
                // only of spaces counts as empty.
                if (TextUtils.isEmpty(activity.subjectEditText.text.toString().trim { it <= ' ' })) {
                    DialogHelper(activity).showWarningDialog(
                        activity.getString(R.string.application_alert_message_please_fill),
                        activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                        null,
                        false
                    )
                } else if (TextUtils.isEmpty(activity.messageEditText.text.toString().trim { it <= ' ' })) {
                    DialogHelper(activity).showWarningDialog(
                        activity.getString(R.string.application_alert_message_please_fill),
                        activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                        null,
                        false
                    )
                } else {
                    activity.sendMessage()
                }
            }
            2 -> (target as CommonEditProfileFragment).editDialog.show(null)
            else -> (target as VariantType2InfoBottomSheetFragment).dismiss()
        }
    }
}
