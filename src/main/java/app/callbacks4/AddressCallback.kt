/*
 * Serves three callback roles in one class, with holder cast to the type each role needs.
 * onComplete continues the address-choice screen, e builds the text of a shipping-address update
 * mutation, and onResponse reports whether product detail text arrived. On a successful address
 * result, the address is stored on the screen and app-wide, and a customer query is sent.
 * Otherwise the screen either returns to the account area or moves to its next step.
 */
package app.callbacks4

import android.text.TextUtils
import com.android.volley.Response
import com.belrito.BelritoApplication
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.base.activity.MyAccountReturnRunnable
import app.callbacks.ProductKiwiCallback
import app.shopify.CheckoutFieldsQuery
import app.shopify.GraphQueryCallback
import app.shopify.ResultCallback
import analytics.AppUtils
import querydefs.AddressNodeQuery

class AddressCallback(
    val holder: Any
) : Response.Listener<Any>, ResultCallback, graph.GraphNode.MutationDefinition {
    override fun onComplete(success: Boolean, vararg args: Any?) {
        val activity = holder as CommonChooseAdressActivity
        // Only args[0] is read, and it must be an Address.
        if (success && args != null) {
            val address = args[0] as graph.GraphNode.Address
            activity.selectedAddress = address
            BelritoApplication.instance.shippingAddress = address
            activity.selectedAddressId = address.getId()

            val customerId = activity.customerId
            val callback = androidx.core.view.inputmethod.a_2(activity)
            // query header carries the configured directives
            val list = AppUtils.getQueryDirectives()
            // The header is "query" followed by each directive after a space; for example,
            // directives [a, b] give "query a b {".
            val query=StringBuilder( "query")
            for (property in list) {
                query.append(" " + property.toString())
            }
            val builder=query.append (" {")
            // The writer is given the same builder, and the closing brace is appended only after
            // its call, so its output sits inside the braces.
            val queryRoot=graph.GraphNode.GraphQLWriter( builder)
            queryRoot.d(customerId, AddressNodeQuery.instance)
            builder.append('}')

            val shopifyClient = BelritoApplication.instance.getGraphClient().c(queryRoot)
            val queryCallback=GraphQueryCallback(queryRoot,callback)
            (shopifyClient as graph.GraphCall).e(queryCallback)
            }
        else
            {
            // Only a back code equal to "MY_ACCOUNT" returns via the UI thread; a null or any
            // other code calls goToNextStep.
            val intentBackCode = activity.backCode
            if (intentBackCode != null && intentBackCode
                    .equals("MY_ACCOUNT")
            ) {
                activity.runOnUiThread(MyAccountReturnRunnable(activity))
            } else {
                activity.goToNextStep()
            }

        }
    }

    override fun e(mutation: graph.GraphNode.CheckoutMutation) {
        // Here holder must be the address input, and the app's current checkout supplies the id.
        val address = holder as graph.GraphNode.ShippingAddressInput

        val id = BelritoApplication.instance.checkout
            .getId()

        // Everything is appended to mutation.a in order: the shipping address argument, then the
        // checkout id as a quoted string, then ')' and '{' to open the selection, and the final
        // '}' to close it.
        mutation.b("checkoutShippingAddressUpdateV2")

        mutation.a.append("(shippingAddress:")

        address.a(mutation.a)

        mutation.a.append(",checkoutId:")

        graphql.GraphQlWriter.appendQuotedString(mutation.a,
            id.a
        )

        mutation.a.append(')')
        mutation.a.append('{')
        val sb= mutation.a
        val checkoutQuery = CheckoutFieldsQuery()
        sb.append("checkout")
        sb.append('{')
        android.support.v4.media.b_2.d(sb, checkoutQuery, '}', ',', "checkoutUserErrors")
        androidx.constraintlayout.core.state.n_2.a(sb, '{', "code", ',', "field")
        androidx.constraintlayout.core.state.m_2.c(sb, ',', "message", '}')
        mutation.a.append('}')
        }

    override fun onResponse(response: Any?) {
        val holder = holder as BaseProductDetailActivity.KiwiCallback
        // Non-empty text reports true; a null or empty response reports false.
        val result = response as String?
        if(!TextUtils.isEmpty(result)){
            (holder as ProductKiwiCallback).onProductDetailReady(true)
        }
        else{
            (holder as ProductKiwiCallback).onProductDetailReady(false)
        }
        }

}
