/*
 * Routes several unrelated callback interfaces through one class. Each override casts the single
 * stored callback to the type it expects and acts on it. The largest path reads a weight file,
 * renames its entries and builds a y1.b_2 model, then resolves each listed rule file locally or
 * through x1.j_2. Overrides share no state besides callback, so no call order is required.
 */
package app.callbacks3

import android.graphics.Bitmap
import android.view.View
import app.callbacks.PageLoadingListener
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.maps.GoogleMap
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.fragment.CommonPageFragment
import com.belrito.base.view.ObservableWebView
import app.shopify.ResultCallback
import app.callbacks4.LoginMessageRunnable
import app.media.ActionRunnable
import com.belrito.BelritoApplication
import com.uxcam.internals.dq
import org.json.JSONArray
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

/**
 * An instance only works through the interface matching its callback's runtime type; calling any
 * other override casts callback to the wrong type and throws ClassCastException.
 */
class CallbackAdapter(val callback: Any?) : a5.h_2<Any?>,
    ResultCallback, ObservableWebView.OnScrollChangedCallback, graph.GraphNode.MutationDefinition, GoogleMap.SnapshotReadyCallback,
    x1.j_2.a_2, MediaCodecUtil.f_2<Any?> {

    /**
     * Returns 1 or 0 from codecInfo.e(format); a DecoderQueryException leaves the initial -1, so
     * callers get three outcomes instead of a thrown exception.
     */
    override fun d(item: Any?): Int {
        val format = callback as com.google.android.exoplayer2.l_2
        val codecInfo = item as com.google.android.exoplayer2.mediacodec.d_2
        var allowedEncoderResult = -1
        try {
            allowedEncoderResult = if (codecInfo.e(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
        }

        return allowedEncoderResult
    }

    /**
     * The error flag reaches LoginMessageRunnable unchanged, and ActionRunnable.run() is called
     * directly on whichever thread delivered this result.
     */
    override fun onResult(error: Boolean, result: Array<Any?>?) {
        val activity = callback as CommonLoginActivity
        // The customer's chats are fetched first, so that LoginMessageRunnable finds an existing
        // one; the fetch answers off the main thread, so the message is posted to the UI thread.
        ActionRunnable(BelritoApplication.instance.authToken, object : requests.ResultCallback {
            override fun onComplete(success: Boolean, vararg results: Any?) {
                activity.runOnUiThread(LoginMessageRunnable(activity, error))
            }
        }).run()
    }

    /**
     * Hands the stored exception to the listener's e; both casts fail unless the adapter wraps an
     * Exception.
     */
    override fun accept(listener: Any?) {
        val exception = callback as Exception
        (listener as com.google.android.exoplayer2.drm.b_2.a_2).e(exception)
    }

    /**
     * Passes the bitmap, possibly null, straight to a on the stored dq.aa_2.
     */
    override fun onSnapshotReady(bitmap: Bitmap?) {
        (callback as dq.aa_2).a(bitmap)
    }

    /**
     * After whatever b writes, the appends produce
     * (input:{email:E,password:P}){customerAccessToken{accessToken,expiresAt},customerUserErrors{field,message}},
     * where E and P are what appendQuotedString writes for tokenInput.a and
     * tokenInput.h.toString().
     */
    override fun e(queryMutationBaseExtractor: graph.GraphNode.CheckoutMutation) {
        val tokenInput = callback as graph.GraphNode.AccessTokenInput

        queryMutationBaseExtractor.b("customerAccessTokenCreate")
        queryMutationBaseExtractor.a.append("(input:")

        // sb and every later local alias the same builder a, so the output is simply the order of
        // these appends; moving a block breaks the brace nesting.
        val sb = queryMutationBaseExtractor.a
        sb.append('{')
        sb.append("")
        sb.append("email:")
        // Both values go through graphql.GraphQlWriter.a rather than a plain append.
        graphql.GraphQlWriter.appendQuotedString(sb, tokenInput.a)
        sb.append(",")
        sb.append("password:")
        graphql.GraphQlWriter.appendQuotedString(sb, tokenInput.h.toString())

        sb.append('}')
        queryMutationBaseExtractor.a.append(')')

        queryMutationBaseExtractor.a.append('{')

        val sb2 = queryMutationBaseExtractor.a
        sb2.append("customerAccessToken")
        sb2.append('{')

        val sb22 = queryMutationBaseExtractor.a
        sb22.append("accessToken")
        sb22.append(',')

        val sb23 = queryMutationBaseExtractor.a
        sb23.append("expiresAt")
        sb23.append('}')

        queryMutationBaseExtractor.a.append(',')

        val sb3 = queryMutationBaseExtractor.a
        sb3.append("customerUserErrors")
        sb3.append('{')

        val sb32 = queryMutationBaseExtractor.a
        sb32.append("field")
        sb32.append(',')

        val sb33 = queryMutationBaseExtractor.a
        sb33.append("message")
        sb33.append('}')

        queryMutationBaseExtractor.a.append('}')
    }

    /**
     * Scrolling down (top 80 to 120) starts a slide-out unless one is already running or the bar
     * is GONE; scrolling up (120 to 80) shows the bar only if it isn't VISIBLE and the web view
     * can go back or forward.
     */
    override fun onScroll(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        val fragment = callback as CommonPageFragment
        if (!fragment.isNavigationBarHiding && top > oldTop && fragment.navigationBar.getVisibility() != View.GONE) {
            // The flag is set before animating so further downward scroll events don't start more
            // slide-outs.
            fragment.isNavigationBarHiding = true
            val createAndAddAnimator = y0.c.a(y0.b_2.SlideOutDown)
            createAndAddAnimator.c = fragment.animationDuration

            val listener = PageLoadingListener(fragment)
            createAndAddAnimator.a.add(listener)

            createAndAddAnimator.a(fragment.navigationBar)
        } else if (oldTop > top && fragment.navigationBar.getVisibility() != View.VISIBLE && (fragment.webView.canGoBack() || fragment.webView.canGoForward())) {
            fragment.showNavigationBar()
        }
    }

    /**
     * Nothing reaches the listed items unless every stage succeeds: a parse failure, a key mapped
     * to null or a throwing y1.b_2 constructor leaves model null and the loop is skipped.
     */
    override fun c(ruleFile: File) {
        @Suppress("UNCHECKED_CAST")
        val callbackList = callback as List<y1.f_2.b_2>

        var weights: HashMap<String, y1.a_2>? = null
        // Parsing is skipped when l2.a_2.b returns true for y1.i_2; Exceptions inside are
        // swallowed, while other Throwables go to l2.a_2.a.
        if (!l2.a_2.b(y1.i_2::class.java)) {
            try {
                try {
                    // Layout: 4-byte little-endian header length, a JSON header mapping
                    // tensor names to shapes, then the float data in sorted key order.
                    val stream: InputStream = FileInputStream(ruleFile)
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    if (available >= 4) {
                        val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        // A header length of 20 puts the first tensor's floats at byte 24; a file
                        // shorter than that yields no weights.
                        val headerLength = headerBuffer.getInt()
                        var offset = headerLength + 4
                        if (available >= offset) {
                            val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = header.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (index in 0 until length) {
                                keys[index] = names.getString(index)
                            }
                            // Sorting lines the header's keys up with the order of the float
                            // blocks, whatever order names() returns.
                            if (length > 1) {
                                Arrays.sort(keys)
                            }
                            val parsed = HashMap<String, y1.a_2>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapeArray: JSONArray = header.getJSONArray(key)
                                val rank = shapeArray.length()
                                val shape = IntArray(rank)
                                // Element count is the product of the dimensions: shape [2,3]
                                // gives 6 floats, 24 bytes; an empty shape gives one float.
                                var size = 1
                                for (index in 0 until rank) {
                                    shape[index] = shapeArray.getInt(index)
                                    size *= shape[index]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // One tensor running past the data discards all tensors parsed so
                                // far, since weights is set only while complete stays true.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = y1.a_2(shape)
                                dataBuffer.asFloatBuffer().get(tensor.c, 0, size)
                                parsed[key] = tensor
                                offset = end
                            }
                            if (complete) {
                                weights = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                l2.a_2.a(e, y1.i_2::class.java)
            }
        }

        var hashMap: HashMap<String, y1.a_2>? = null
        if (weights != null) {
            // The renaming table y1.b_2.n is read only when l2.a_2.b allows it; without it every
            // key keeps its name.
            val keyMapping: Map<String, String>? = if (!l2.a_2.b(y1.b_2::class.java)) {
                try {
                    y1.b_2.n
                } catch (e: Throwable) {
                    l2.a_2.a(e, y1.b_2::class.java)
                    null
                }
            } else {
                null
            }
            val renamed = HashMap<String, y1.a_2>()
            var complete = true
            for (entry in weights.entries) {
                var key: String? = entry.key
                // Keys absent from the table pass through unchanged. If two keys map to the same
                // name, the one iterated later wins.
                if (keyMapping != null && keyMapping.containsKey(entry.key)) {
                    key = keyMapping[entry.key]
                    if (key == null) {
                        complete = false
                        break
                    }
                }
                renamed[key!!] = entry.value
            }
            if (complete) {
                hashMap = renamed
            }
        }

        var model: y1.b_2? = null
        if (hashMap != null) {
            try {
                model = y1.b_2(hashMap, null)
            } catch (e: Exception) {
            }
        }

        if (model != null) {
            val it = callbackList.iterator()
            while (it.hasNext()) {
                val slave = it.next()
                // The local name joins a and d with underscores plus _rule, e.g. a = shop, d = 3
                // gives shop_3_rule, placed under y1.i_2.a().
                val sb = StringBuilder()
                sb.append(slave.a)
                sb.append('_')
                sb.append(slave.d)
                sb.append("_rule")
                val toString = sb.toString()
                val ruleUrl = slave.c
                val onRuleReady = y1.g_2(slave, model)
                val localRuleFile = File(y1.i_2.a(), toString)
                // With no URL or an existing local file, onRuleReady gets the file synchronously;
                // otherwise x1.j_2 is built with the URL, target file and onRuleReady, then
                // executed.
                if (ruleUrl == null || localRuleFile.exists()) {
                    onRuleReady.c(localRuleFile)
                } else {
                    x1.j_2(ruleUrl, localRuleFile, onRuleReady).execute()
                }
            }
        }
    }
}
