/*
 * Applies a dialog's result for one of two callers, set by the public constructors. Kind 0
 * refreshes the store list of the language and currency screen, and kind 1 writes a chosen text
 * into a fragment's field. In both cases args[0] carries the result and the dialog is dismissed
 * here.
 */
package app.callbacks4

import android.app.AlertDialog
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.belrito.base.adapter.CommonMultiStoreListAdapter
import app.callbacks.DialogResultCallback as SelectionResultListener

/**
 * Keeping this constructor private means only the two constructors below can set kind, so kind
 * always matches the target and dialog types that run casts to.
 */
class DialogRunnable private constructor(
    val kind: Int,
    val target: Any,
    val args: Array<Any?>,
    val dialog: Any,
) : Runnable {

    /**
     * Kind 0 pairs the language and currency screen with a platform AlertDialog.
     */
    constructor(
        target: CommonChooseLanguageAndCurrencyActivity,
        dialog: AlertDialog,
        args: Array<Any?>,
    ) : this(0, target, args, dialog)

    /**
     * Kind 1 pairs the listener with an AppCompat AlertDialog.
     */
    constructor(
        target: SelectionResultListener,
        args: Array<Any?>,
        dialog: androidx.appcompat.app.AlertDialog,
    ) : this(1, target, args, dialog)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as CommonChooseLanguageAndCurrencyActivity
                val dialog = dialog as AlertDialog
                val result = args
                dialog.dismiss()
                // keep the store that was selected before the list is replaced
                if (activity.selectedStoreId == null) {
                    activity.selectedStoreId = (activity.storeRecyclerView.adapter as CommonMultiStoreListAdapter).selectedStore
                }
                val adapter = activity.storeRecyclerView.adapter as CommonMultiStoreListAdapter
                @Suppress("UNCHECKED_CAST")
                val newList = result[0] as List<Nothing>
                // The list is replaced and refreshed, then selectedStore is set again and
                // refreshed, so the new rows show the kept store as selected.
                adapter.storeList = newList
                adapter.notifyDataSetChanged()
                val storeAdapter = activity.storeRecyclerView.adapter as CommonMultiStoreListAdapter
                storeAdapter.selectedStore = activity.selectedStoreId
                storeAdapter.notifyDataSetChanged()
            }
            else -> {
                val fragment = target as SelectionResultListener
                val result = args
                val dialog  = dialog as androidx.appcompat.app.AlertDialog
                // The fragment is reached through the listener's fragment field; its text is set
                // before the dialog is dismissed.
                fragment.fragment.selectionText.setText(result[0] as String?)
                dialog.dismiss()
            }
        }
    }
}
