/*
 * Runs one of several unrelated jobs, picked by the action code given at construction, against a
 * target and an argument whose types depend on that code. Each branch casts target and argument to
 * the types it expects, so a mismatch throws ClassCastException only when run() executes. Codes 0
 * to 5 each have their own branch, and every other value falls through to the filter branch. The
 * object holds nothing beyond its three constructor fields, so it can be posted to any executor or
 * handler as a plain Runnable.
 */
package app.config

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import analytics.DialogHelper
import model.FeatureFlags
import models.ProductFilter
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.belrito.base.activity.chat.ChatScreen
import com.belrito.base.fragment.CommonReviewFragment
import queue.RequestQueue
import requests.PendingRequest
import com.belrito.R
import tasks.ResultTask
import ui.FragmentHolder
import java.util.Locale

class ActionRunnable(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val applicationContext = target as Context

                val appEventsLogger = argument as AppEventsLogger

                val bundle = Bundle()
                // strArr and strArr2 are parallel arrays: the class at index i is reported under
                // the key at the same index, so both must keep the same length and order.
                val strArr = arrayOf("com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService")
                val strArr2 = arrayOf("core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included")
                // Bit i of num is set when the class strArr[i] is on the classpath
                var num = 0
                var i = 0
                // Checks indices 0 to 10 in turn, and a missing class is skipped silently, leaving
                // its key out of the bundle and its bit clear. Example: if only the Core and Login
                // classes load, num ends as 1 or 2 = 3, and the bundle holds core_lib_included and
                // login_lib_included set to 1.
                do {
                    val i2 = i + 1
                    try {
                        Class.forName(strArr[i])
                        bundle.putInt(strArr2[i], 1)
                        num = num or (1 shl i)
                    } catch (unused: ClassNotFoundException) {
                    }
                    // After index 10 the mask is compared with the one saved under kitsBitmask,
                    // and the event is logged and the mask saved only when they differ, so an
                    // unchanged set of classes logs nothing on later runs. When no class loads,
                    // num is 0, which equals the default, so nothing is logged even on the first
                    // run.
                    if (i2 > 10) {
                        val sharedPreferences = applicationContext.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        if (sharedPreferences.getInt("kitsBitmask", 0) != num) {
                            sharedPreferences.edit().putInt("kitsBitmask", num).apply()
                            appEventsLogger.logEvent("fb_sdk_initialize", null, bundle)
                            return
                        }
                        return
                    }
                    i = i2
                } while (i <= 10)
            }

            1 -> {
                // Both casts and the null check throw before the queue ever sees the request.
                val entry = target as RequestQueue.Entry
                val pendingRequest = argument as PendingRequest
                checkNotNull(entry)
                // Taking and releasing the lock makes earlier writes to the request visible
                synchronized(pendingRequest) {}
                // The request is handed to the queue that owns this entry.
                val requestQueue = entry.queue
                requestQueue.process(pendingRequest)
            }

            2 -> {
                val runnable = target as Runnable
                val completer = argument as ResultTask.Completer<Any?>
                // An exception from the runnable is recorded on the completer's outer task and not
                // rethrown, so the thread running this carries on.
                try {
                    runnable.run()
                } catch (th: Exception) {
                    completer.outer.setException(th)
                }
            }

            3 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                checkNotNull(firebaseMessaging)
                try {
                    // Whatever firebaseMessaging.a() returns completes the task, and any Exception
                    // it throws fails the task instead.
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (th: Exception) {
                    taskCompletionSource.setException(th)
                }
            }

            4 -> {
                val holder = target as ChatScreen.ChatAdapter.AvatarHolder
                val bitmap = argument as Bitmap
                // Like any view update, this must run on the main thread.
                holder.avatarView.setImageBitmap(bitmap)
            }

            5 -> {
                val commonReviewFragment = target as CommonReviewFragment
                val objArr = argument as Array<Any?>?
                val dialogHelper = DialogHelper(commonReviewFragment.hostContext())
                val ann_error_has_occured = R.string.ann_error_has_occured
                // The title is the generic error string. The message is the first element of
                // argument when there is one, or that same error string when argument is null or
                // empty. The button label is the OK string upper-cased in the default locale.
                dialogHelper.showErrorDialog(
                    commonReviewFragment.getString(ann_error_has_occured),
                    if (objArr.isNullOrEmpty()) commonReviewFragment.getString(ann_error_has_occured) else objArr[0] as String?,
                    commonReviewFragment.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                    null,
                    false
                )
            }

            else -> {
                // Reached for every action value other than 0 to 5. The filter is stored on the
                // fragment first, because loadFiltered is later passed the stored value.
                val fragmentHolder = target as FragmentHolder
                val productFilter = argument as ProductFilter
                fragmentHolder.fragment.filter = productFilter
                if (fragmentHolder.fragment.isFilterApplied) {
                    // The sort order is set to 0 when the zero-indexed filter flag is on, and to 1
                    // otherwise.
                    if (FeatureFlags.isZeroIndexedFilterEnabled()) {
                        fragmentHolder.fragment.sortOrder = 0
                    } else {
                        fragmentHolder.fragment.sortOrder = 1
                    }
                    fragmentHolder.fragment.loadFiltered(
                        fragmentHolder.fragment.progressBar,
                        true,
                        fragmentHolder.fragment.filter,
                        fragmentHolder.fragment.quickSortListener
                    )
                } else {
                    // Without an applied filter, the adapter is reset instead of loading filtered
                    // results.
                    fragmentHolder.fragment.resetAdapter()
                }
                // Sort views are hidden on both paths.
                fragmentHolder.fragment.hideSortViews()
            }
        }
    }
}
