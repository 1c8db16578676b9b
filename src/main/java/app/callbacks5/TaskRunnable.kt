/*
 * Runnable whose kind picks one of four jobs over the untyped v and w. Kind 0 calls
 * AppSettingsStore.fetchSettings with false and posts a kind-0 ResultRunnable to the login
 * button's activity. Kind 1 updates a shipping fragment, and kind 2 forwards a query's data to a
 * ResultListener. Any other kind saves a PageInfo and then reports it as a success.
 */
package app.callbacks5

import com.facebook.login.widget.LoginButton
import com.belrito.base.fragment.CommonShippingFragment
import graph.QueryResult
import appsettings.AppSettingsStore
import model.PageInfo
import app.shopify.ResultListener
import analytics.ProductRepository

class TaskRunnable(
    private val v: Any?,
    private val w: Any?,
    private val kind: Int,
) : Runnable {

    /**
     * The arguments are swapped: value becomes v and the fragment becomes w, which matches the
     * kind-1 casts.
     */
    constructor(receiver: CommonShippingFragment, value: String) : this(value, receiver, 1)

    override fun run() {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    val dto = v as PageInfo
                    val resultListener = w as ResultListener
                    ProductRepository.savePageInfo(dto)
                    resultListener.onResult(true, dto)
                    return
                }
                val resultListener = v as ResultListener
                val query = w as QueryResult.QuerySuccess<*>
                resultListener.onResult(true, query.data)
                return
            }
            val value = v as String
            val fragment = w as CommonShippingFragment
            fragment.updateShippingInfo(value)
            return
        }
        // Fetches the app settings in the background, then applies them on the UI thread.
        val applicationId = v as String
        val loginButton = w as LoginButton
        val fetchedAppSettings = AppSettingsStore.fetchSettings(applicationId, false)

        loginButton.getActivity().runOnUiThread(
            ResultRunnable(loginButton, fetchedAppSettings, 0))
    }
}
