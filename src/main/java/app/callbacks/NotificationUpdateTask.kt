/*
 * Applies one page of notification results to the fragment's list and paging state on the UI
 * thread. data must hold the page number at index 0, a RealmList of notifications or null at index
 * 1, and the has-more flag at index 2.
 */
package app.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.fragment.CommonNotificationFragment
import io.realm.RealmList
import models.NotificationModel

class NotificationUpdateTask(
    val success: Boolean,
    val fragment: CommonNotificationFragment,
    val data: Array<out Any?>,
) : Runnable {
    override fun run() {
        if (success) {
            // The first load builds the adapter and attaches it only when the activity exists;
            // without one the adapter becomes null and isFirstLoad stays true.
            if (fragment.isFirstLoad) {
                fragment.notificationAdapter =
                    fragment.activity?.run {
                        NotificationAdapter(
                            this,
                            data[1] as RealmList<NotificationModel>?,
                            false,
                        )
                    }
                fragment.activity?.run {
                    fragment.notificationRecycler.layoutManager = LinearLayoutManager(this)
                    fragment.notificationRecycler.adapter = fragment.notificationAdapter
                    fragment.isFirstLoad = false
                }
            } else if (fragment.notificationAdapter != null) {
                (data[1] as RealmList<NotificationModel>?)?.let { notifications ->
                    fragment.notificationAdapter?.notifications?.addAll(notifications)
                }
                if (fragment.notificationAdapter?.reloadAll == true) {
                    fragment.notificationAdapter?.notifyDataSetChanged()
                } else {
                    // The inserted range starts after the old items: 20 held plus 10 new gives 30
                    // after addAll, so notifyItemRangeInserted(20, 10).
                    fragment.notificationAdapter?.let { adapter ->
                        (data[1] as RealmList<NotificationModel>?)?.let { notifications ->
                            adapter.notifications?.let { model ->
                                adapter.notifyItemRangeInserted(
                                    model.size - notifications.size,
                                    notifications.size,
                                )
                            }
                        }
                    }
                }
            }

            // Paging state is updated on every success, even when no adapter took the items; on
            // failure only isLoading is cleared, so page and hasMore keep their values.
            fragment.page = data[0] as Int
            fragment.isLoading = false
            fragment.hasMore = data[2] as Boolean
        } else {
            fragment.isLoading = false
        }
    }

}
