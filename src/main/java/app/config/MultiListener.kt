/*
 * Implements three callback interfaces in one class. As a feature listener it sends a GET Graph
 * request for cloudbridge settings. As a bundle converter it rebuilds a RendererGroup from a
 * parcelable list. As a query writer it emits the customer id and default address fields. The
 * class keeps no fields, so each method works only from its arguments and static calls.
 */
package app.config

import android.os.Bundle
import androidx.constraintlayout.core.state.j_2
import androidx.constraintlayout.core.state.k_2
import app.events.RequestCallback
import com.facebook.GraphRequest
import com.google.android.exoplayer2.f_2
import com.google.android.exoplayer2.l_2
import com.google.common.collect.j0_2
import common.RendererGroup
import graph.HttpMethod
import graph.LoggingBehavior
import org.json.JSONException
import graph.GraphNode
import appsettings.FeatureManager
import sdk.SdkLogger
import text.ErrorFormatter
import util.BundleUtils

class MultiListener : FeatureManager.Listener, f_2.a_2<RendererGroup>, GraphNode.CustomerDefinition {

    /**
     * Does nothing when updatedFeature is false.
     */
    override fun fetchSettings(updatedFeature: Boolean) {
        if (updatedFeature) {
            try {
                val callback = RequestCallback
                // The path is the application id followed by "/cloudbridge_settings". The response
                // goes to RequestCallback.
                val graphPath = o1.y_2.getApplicationId() + "/cloudbridge_settings"

                val httpMethod = HttpMethod.GET

                // The request is logged before graphRequest.d() is called. Only a JSONException is
                // caught, and it is logged with its stack trace.
                val graphRequest = GraphRequest(null, graphPath, null, httpMethod, callback)
                SdkLogger.Companion.log(
                    LoggingBehavior.APP_EVENTS,
                    "r1.d",
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    graphRequest
                )

                graphRequest.d()
            } catch (e: JSONException) {
                val th = ErrorFormatter.stackTrace(e)
                SdkLogger.Companion.log(
                    LoggingBehavior.APP_EVENTS,
                    "r1.d",
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    th
                )
            }
        }
    }

    /**
     * Reads the parcelable list stored under key "0" (Integer.toString(0, 36)), converts it with
     * BundleUtils.fromBundleList using l_2.N and j0_2.k, and spreads the result into the
     * RendererGroup constructor.
     */
    override fun f(bundle: Bundle): RendererGroup {
        return RendererGroup(
            *BundleUtils.fromBundleList(
                l_2.N,
                bundle.getParcelableArrayList(Integer.toString(0, 36)),
                j0_2.k
            ).toTypedArray()
        )
    }

    override fun defineQuery(fieldBuilder: GraphNode.CustomerFieldWriter) {
        fieldBuilder.startField("id")
        fieldBuilder.startField("defaultAddress")
        // The sub-builder writes into this same builder, so the opening brace must come before its
        // fields and the closing brace after zip. The output is defaultAddress followed by the
        // braced address fields.
        fieldBuilder.builder.append('{')

        // The field names are passed in groups to j_2.b and k_2.b, and zip is written last.
        val listFieldBuilder = GraphNode.MailingAddressQuery(fieldBuilder.builder)
        j_2.b(
            listFieldBuilder,
            "formattedArea",
            "company",
            "address1",
            "countryCodeV2"
        )
        k_2.b(
            listFieldBuilder,
            "address2",
            "city",
            "province",
            "country"
        )
        k_2.b(
            listFieldBuilder,
            "firstName",
            "lastName",
            "name",
            "phone"
        )
        listFieldBuilder.startField("zip")
        fieldBuilder.builder.append('}')
    }

    companion object {
        /**
         * There are two separate instances, and neither holds state of its own.
         */
        @JvmField
        val INSTANCE = MultiListener()

        @JvmField
        val ALT_INSTANCE = MultiListener()
    }
}
