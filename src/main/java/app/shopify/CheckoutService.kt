/*
 * Builds GraphQL queries and mutations for the checkout, cart, customer, product and collection
 * flows. Each one is sent through the application's graph client, and the asynchronous answer goes
 * to an emitter or callback that reports to the caller's handler. Several methods first read the
 * application's current checkout. When it is null they call handleMissingCheckout and send
 * nothing, and checkoutQuery and checkoutInputMutation return null instead. Some documents are
 * built by hand: a StringBuilder gets "query", the directives and " {", then a GraphQLWriter
 * appends fields into that same builder, and the closing brace is appended last. Delivery options
 * use a separate Volley JSON request instead of the graph client.
 */
package app.shopify

import analytics.AppUtils
import analytics.ProductRepository
import analytics.ResultCallbackAnalytics
import app.media.SaveRunnable
import android.content.Context
import android.text.TextUtils
import attributes.AttributeQueryBuilder
import auth.AccessTokenMutation
import builders.CheckoutCreateMutation
import builders.CollectionFields
import builders.DefaultAddressMutation
import builders.EmailMutation
import cartops.CartCreateMutation
import cartops.CheckoutUpdateMutation
import cartops.DeliveryOptionsListener
import checkoutops.CheckoutReplaceMutation
import checkoutops.CustomerMutation
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.belrito.BelritoApplication
import gql.InputValue
import graphql.CheckoutIdWrapper
import graph.GraphNode
import graph.RetryPolicy
import handlers.DeliveryErrorListener
import handlers.NodeFields
import io.realm.Realm
import polling.PollQueries
import updates.CheckoutAttributesMutation
import variants.VariantFields
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import app.shopify.ResultListener

/**
 * Holds no state of its own. Each call reads the application instance for the graph client, the
 * current checkout or the cart, and returns before the network answer arrives.
 */
object CheckoutService {

    /**
     * Loads the shop pages with these ids (the product page's info tabs); SaveRunnable stores
     * them and tells the watcher once, with false when the request failed.
     */
    @JvmStatic
    fun fetchPages(pageIds: List<String>, watcher: requests.ResultCallback) {
        val query = GraphNode.query(AppUtils.getQueryDirectives(), object : GraphNode.GraphQLQuery {
            override fun define(w: GraphNode.GraphQLWriter) {
                w.nodes(pageIds, object : GraphNode.NodeDefinition {
                    override fun define(node: GraphNode.ChildAppender) {
                        // The fields go in as raw text after the fragment is started, and the
                        // trailing brace in that text closes the fragment's selection.
                        node.startInlineFragment("Page")
                        node.builder.append("title,body,onlineStoreUrl}")
                    }
                })
            }
        })
        // SaveRunnable is run directly inside the callback rather than posted elsewhere, so
        // storing happens on whatever thread the graph client calls back on.
        BelritoApplication.instance.getGraphClient().query(query).enqueue { result ->
            SaveRunnable(result, watcher, query, 1).run()
        }
    }

    /**
     * Sends the customer-token mutation with an empty directive list, unlike the other calls here
     * that use getQueryDirectives. The builder and emitter are both given 0, while
     * associateCheckoutCustomer sends the same pair with directives and 1.
     */
    @JvmStatic
    fun associateCustomer(accessToken: String?, watcher: ResultListener) {
        val mutationDoc = GraphNode.mutation(
            emptyList(),
            CustomerTokenQuery(accessToken, 0)
        )
        val call = BelritoApplication.instance.getGraphClient().mutate(mutationDoc)
        call.enqueue(CustomerTokenEmitter(watcher, mutationDoc, 0))
    }

    @JvmStatic
    fun pollCheckout(context: Context, handler: ResponseHandler) {
        // If checkoutQuery returns null (no checkout), the elvis returns at once with
        // handler.onComplete(false) and no call is created.
        val call = BelritoApplication.instance.getGraphClient().query(checkoutQuery() ?: return handler.onComplete(false))
        val retryCondition = RetryCondition(handler, 0)
        // Retry policy with a 1000 ms delay, configured by the retry condition
        val retryBuilder = RetryPolicy.Builder(1000L, TimeUnit.MILLISECONDS, null)
        // RetryCondition has to receive the builder before build(), because only what it sets on
        // the builder ends up in the policy.
        retryCondition.invoke(retryBuilder)
        val retryPolicy = retryBuilder.build()
        call.enqueue(null, retryPolicy, PollEmitter(handler, context))
    }

    /**
     * When the application has no checkout, this calls handleMissingCheckout and returns null;
     * otherwise it returns the fixed checkout query with the current directives. Callers must
     * handle the null: pollCheckout reports false and buildBaseQuery drops the result.
     */
    @JvmStatic
    fun checkoutQuery(): GraphNode.GraphQLWriter? {
        val app = BelritoApplication.instance
        if (app.checkout == null) {
            app.handleMissingCheckout()
            return null
        }
        return GraphNode.query(AppUtils.getQueryDirectives(), PollQueries.CHECKOUT)
    }

    /**
     * Only builds the document, wrapping CheckoutUpdateMutation (given 2) with the current
     * directives; nothing is sent here.
     */
    @JvmStatic
    fun checkoutUpdateMutation(id: CheckoutIdWrapper?, input: GraphNode.CheckoutUpdateInput?): GraphNode.CheckoutMutation {
        return GraphNode.mutation(AppUtils.getQueryDirectives(), CheckoutUpdateMutation(id, input, 2))
    }

    @JvmStatic
    fun associateCheckoutCustomer(watcher: ResultListener) {
        // Needs both a non-empty access token from the current Realm user and an existing
        // checkout. Otherwise it logs and reports false synchronously, before any network call.
        val accessToken = ProductRepository.getCurrentUser(Realm.getDefaultInstance())?.getAccessToken()

        if (!TextUtils.isEmpty(accessToken) && BelritoApplication.instance.checkout != null) {
            val mutationDoc = GraphNode.mutation(
                AppUtils.getQueryDirectives(),
                CustomerTokenQuery(accessToken, 1)
            )
            val call = BelritoApplication.instance.getGraphClient().mutate(mutationDoc)
            call.enqueue(CustomerTokenEmitter(watcher, mutationDoc, 1))
        } else {
            // The response argument here is a plain message, so ErrorMessageFilter sees non-empty
            // JSON with none of its filtered markers, and the report is sent.
            RequestErrorLogger.logRequestError("token is empty or checkout is null", "didn't call service", "Shopify", "checkoutCustomerAssociateV2", null)
            watcher.onResult(false)
        }
    }

    /**
     * Writes "query", each directive after a space, and " {" by hand. With directives d1 and d2
     * the text starts "query d1 d2 {"; with none it starts "query {".
     */
    @JvmStatic
    fun newQueryOperation(id: CheckoutIdWrapper?): GraphNode.GraphQLWriter {
        val f0 = AppUtils.getQueryDirectives()
        val string = StringBuilder("query")
        for (directive in f0) {
            string.append(" ").append(directive.toString())
        }
        string.append(" {")

        val writer = GraphNode.GraphQLWriter(string)
        // The writer appends the order-status fields for id into the same StringBuilder, which is
        // why the closing brace can only be added after this call.
        writer.node(id, NodeFields.ORDER_STATUS)

        string.append('}')
        return writer
    }

    @JvmStatic
    fun createCart(watcher: ResultListener) {
        // Builds one cart line per variant in the application's quantity map, skipping quantities
        // below 1. For example, {A:2, B:0} gives a single line of 2 × A.
        val lines = ArrayList<GraphNode.CartLineInput>()
        val cartItems = BelritoApplication.instance.getVariantQuantities()
        for (variantId in cartItems.keys) {
            val quantity = cartItems[variantId]
            if (quantity!! < 1) {
                continue
            }
            lines.add(GraphNode.CartLineInput(quantity, CheckoutIdWrapper(variantId)))
        }
        // The buyer's country comes from the country selection; without a selection or a country
        // code, no mutation is sent.
        if (BelritoApplication.instance.getCountrySelection() != null
            && BelritoApplication.instance.getCountrySelection().countryCode != null
        ) {
            val input = GraphNode.CartInput()
            input.buyer = InputValue.of(
                GraphNode.BuyerInput(
                    GraphNode.Country.fromGraphQl(BelritoApplication.instance.getCountrySelection().countryCode)
                )
            )
            input.lines = InputValue.ofList(lines)
            val mutationDoc = GraphNode.mutation(AppUtils.getQueryDirectives(), CartCreateMutation(input))
            val call = BelritoApplication.instance.getGraphClient().mutate(mutationDoc)
            call.enqueue(CartEmitter(mutationDoc, watcher))
        }
    }

    @JvmStatic
    fun queryCheckoutAttribute(key: String?, value: String?, handler: ResponseHandler) {
        val queryDoc = GraphNode.query(
            AppUtils.getQueryDirectives(),
            AttributeQueryBuilder(key, value)
        )

        val call = BelritoApplication.instance.getGraphClient().query(queryDoc)
        call.enqueue(AttributeEmitter(handler))
    }

    /**
     * Fetches a checkout by its id string through QueryBuilder; fetchProduct also routes here.
     */
    @JvmStatic
    fun getCheckout(checkoutId: String?, handler: ResponseHandler) {
        val queryDoc = GraphNode.query(
            AppUtils.getQueryDirectives(),
            QueryBuilder(checkoutId)
        )
        val call = BelritoApplication.instance.getGraphClient().query(queryDoc)
        call.enqueue(CheckoutEmitter(handler))
    }

    @JvmStatic
    fun fetchCheckoutByHandle(handle: String?, queryHandler: ResultCallbackAnalytics) {
        // This list is handed to QueryEmitter empty, together with the document.
        val placeholders = ArrayList<Any>()
        val queryDoc = GraphNode.query(
            AppUtils.getQueryDirectives(),
            HandleQueryBuilder(handle)
        )
        val call = BelritoApplication.instance.getGraphClient().query(queryDoc)
        call.enqueue(QueryEmitter(queryDoc, queryHandler, placeholders))
    }

    @JvmStatic
    fun loadVariantsByHandleIds(handleIds: ArrayList<String>?, callback: ResultCallbackAnalytics) {
        // A null or empty list reports success at once, without a request. Up to 50 ids go out in
        // one query; more are split into evenly sized batches of at most 50.
        if (handleIds != null && handleIds.size > 0) {
            val subcategories = ArrayList<CheckoutIdWrapper>()
            for (handle in handleIds) {
                subcategories.add(CheckoutIdWrapper(handle))
            }

            val size = subcategories.size
            var splitStart = 0
            // Queries are split into batches of at most 50 ids
            if (size > 50) {
                // splitSize is the batch count, ceil(size/50), and limit is the batch length,
                // ceil(size/splitSize). For 120 ids: 120/50 = 2 with remainder 20, giving 3
                // batches, limit (120+2)/3 = 40, and ranges 0–40, 40–80, 80–120. For 101 ids: 3
                // batches, limit 34, and ranges 0–34, 34–68, 68–101.
                var splitSize = subcategories.size / 50
                if (subcategories.size % 50 > 0) {
                    splitSize++
                }

                val limit = (subcategories.size + splitSize - 1) / splitSize
                // Every BatchesEmitter of this call gets this one counter together with splitSize,
                // so all batches share the same count.
                val reqCount = AtomicInteger()
                while (splitStart < splitSize) {
                    val subcategory = ArrayList<Any>()
                    // splitStart is incremented between computing the start and the end, so the
                    // end is limit × (index + 1). Math.min trims the last batch to the list size.
                    val start = limit * splitStart
                    splitStart++
                    val sublist = subcategories.subList(start, Math.min(limit * splitStart, subcategories.size))

                    // This is the same hand-built query text as in newQueryOperation: nodes()
                    // writes into string, and the closing brace follows it.
                    val f0 = AppUtils.getQueryDirectives()
                    val string = StringBuilder("query")
                    for (directive in f0) {
                        string.append(" ").append(directive.toString())
                    }
                    string.append(" {")
                    val batchQuery = GraphNode.GraphQLWriter(string)
                    batchQuery.nodes(sublist, TriggerQueryBuilder.INSTANCE)
                    string.append('}')

                    val call = BelritoApplication.instance.getGraphClient().query(batchQuery)
                    call.enqueue(
                        BatchesEmitter(
                            batchQuery,
                            reqCount,
                            splitSize,
                            callback,
                            subcategory
                        )
                    )
                }
            } else {
                val subcategory = ArrayList<Any>()

                // Exactly 50 ids also take this single-request path, through SupersetQueryBuilder
                // (given 0) and SingleBatchEmitter.
                val batchQuery = GraphNode.query(
                    AppUtils.getQueryDirectives(),
                    SupersetQueryBuilder(subcategories, 0)
                )

                val call = BelritoApplication.instance.getGraphClient().query(batchQuery)
                call.enqueue(SingleBatchEmitter(batchQuery, callback, subcategory))
            }
        } else {
            callback.onComplete(true)
        }
    }

    @JvmStatic
    fun fetchProductsByCollection(collectionId: String?, handler: ResponseHandler) {
        // A null id reports failure with an empty message, and nothing is sent.
        if (collectionId == null) {
            handler.onResponse(false, "")
            return
        }

        val f0 = AppUtils.getQueryDirectives()
        val string = StringBuilder("query")
        for (directive in f0) {
            string.append(" ").append(directive.toString())
        }
        string.append(" {")
        val topicDoc = GraphNode.GraphQLWriter(string)
        // Uses the hand-built pattern: the collection's default fields are written between " {"
        // and the closing brace.
        topicDoc.collection(collectionId, CollectionFields.DEFAULT)
        string.append('}')

        val call = BelritoApplication.instance.getGraphClient().query(topicDoc)
        call.enqueue(ProductEmitter(topicDoc, handler))
    }

    @JvmStatic
    fun fetchDeliveryOptions(context: Context, watcher: ResultListener) {
        val checkout = BelritoApplication.instance.checkout
        if (checkout == null) {
            BelritoApplication.instance.handleMissingCheckout()
            watcher.onResult(false)
            return
        }
        // A new request queue is created on each call, using an HTTP stack built from
        // HostRewriter.
        val queue = Volley.newRequestQueue(context, com.android.volley.toolbox.HurlStack(HostRewriter("checkout")))
        val urlBuilder = StringBuilder("https://").append(ProductRepository.getShopSettings(Realm.getDefaultInstance()).getDomain())
            .append("/api/checkouts/")
        val id = checkout.id
        val checkoutId: String?
        if (id == null) {
            checkoutId = null
        } else {
            // Strip the gid prefix and any "?key" suffix from the decoded checkout id
            val decodedId = AppUtils.decodeId(id)
            checkoutId = try {
                // After the prefix is removed, "abc?key=def" splits at "?key" to give "abc"; text
                // without "?key" is kept whole.
                val stripped = decodedId.replace("gid://shopify/Checkout/", "")
                if (stripped.contains("?key")) {
                    stripped.split("\\?key".toRegex())[0]
                } else {
                    stripped
                }
            } catch (e: Exception) {
                // If stripping fails, the id with only the prefix removed is used.
                decodedId.replace("gid://shopify/Checkout/", "")
            }
        }
        val url = urlBuilder.append(checkoutId).append("/delivery_options.json").toString()
        // Method 0 is Volley's GET, and the null body means no JSON is sent. Success and errors go
        // to listeners that report to watcher.
        queue.add(object : JsonObjectRequest(
            0,
            url,
            null,
            DeliveryOptionsListener(watcher),
            DeliveryErrorListener(watcher)
        ) {
            // The headers are rebuilt on each call, so the storefront token is read from the shop
            // settings in Realm at that moment; the checkout-version header is a fixed value.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["content-type"] = "application/json"
                headers["accepts"] = "*/*"
                headers["x-shopify-checkout-version"] = "2019-03-18"
                headers["X-Shopify-Storefront-Access-Token"] =
                    ProductRepository.getShopSettings(Realm.getDefaultInstance()).getStorefrontToken()
                return headers
            }
        })
    }

    @JvmStatic
    fun getVariantsBatch(variantIds: ArrayList<String>, handler: ResponseHandler) {
        // Queries all the given variant ids in one hand-built nodes query with the batch variant
        // fields; it does not split large lists the way loadVariantsByHandleIds does.
        val shippingRates = ArrayList<CheckoutIdWrapper>()
        for (variantId in variantIds) {
            shippingRates.add(CheckoutIdWrapper(variantId))
        }

        val f0 = AppUtils.getQueryDirectives()
        val string = StringBuilder("query")
        for (directive in f0) {
            string.append(" ").append(directive.toString())
        }
        string.append(" {")
        val mutationDoc = GraphNode.GraphQLWriter(string)
        mutationDoc.nodes(shippingRates, VariantFields.BATCH)
        string.append('}')

        val call = BelritoApplication.instance.getGraphClient().query(mutationDoc)
        call.enqueue(BatchEmitter(handler, mutationDoc, 0))
    }

    @JvmStatic
    fun getVariant(variantId: CheckoutIdWrapper?, handler: ResponseHandler) {
        // Looks up a single variant through SearchQueryBuilder; the builder and SearchEmitter are
        // both given 0.
        val mutationDoc = GraphNode.query(
            AppUtils.getQueryDirectives(),
            SearchQueryBuilder(variantId, 0)
        )
        val call = BelritoApplication.instance.getGraphClient().query(mutationDoc)
        call.enqueue(SearchEmitter(mutationDoc, handler, 0))
    }

    @JvmStatic
    fun createAccessToken(email: String?, password: String?, handler: ResponseHandler) {
        val input = GraphNode.AccessTokenInput(email, password)
        val mutationDoc = GraphNode.mutation(
            AppUtils.getQueryDirectives(),
            AccessTokenMutation(input)
        )
        val call = BelritoApplication.instance.getGraphClient().mutate(mutationDoc)
        // AccessTokenEmitter receives the document as well as the handler.
        call.enqueue(AccessTokenEmitter(handler, mutationDoc))
    }

    @JvmStatic
    fun updateDefaultAddress(address: GraphNode.Address, handler: ResponseHandler) {
        val id = address.id
        // With no current user the token becomes an empty string, and the default-address mutation
        // is still sent.
        val accessToken = if (ProductRepository.getCurrentUser(Realm.getDefaultInstance()) != null)
            ProductRepository.getCurrentUser(Realm.getDefaultInstance()).getAccessToken()
        else
            ""
        val mutationDoc = GraphNode.mutation(
            AppUtils.getQueryDirectives(),
            DefaultAddressMutation(accessToken, id)
        )
        val call = BelritoApplication.instance.getGraphClient().mutate(mutationDoc)
        call.enqueue(AddressEmitter(mutationDoc, handler))
    }

    @JvmStatic
    fun checkoutInputMutation(input: GraphNode.CheckoutInput?): GraphNode.CheckoutMutation? {
        val checkout = BelritoApplication.instance.checkout
        // Picks one of three outcomes. A checkout whose ready flag is non-null and false gets
        // CheckoutReplaceMutation. No checkout gives null after handleMissingCheckout. A checkout
        // whose ready is true or null gets CheckoutCreateMutation. Nothing is sent here.
        if (checkout != null && checkout.ready != null && !BelritoApplication.instance.checkout.ready) {
            return GraphNode.mutation(AppUtils.getQueryDirectives(), CheckoutReplaceMutation(input))
        }
        val app = BelritoApplication.instance
        if (app.checkout == null) {
            app.handleMissingCheckout()
            return null
        }
        return GraphNode.mutation(AppUtils.getQueryDirectives(), CheckoutCreateMutation(input))
    }

    @JvmStatic
    fun getCustomer(accessToken: String?, handler: ResponseHandler) {
        val app = BelritoApplication.instance
        // Without a checkout this calls handleMissingCheckout and returns without a request.
        if (app.checkout == null) {
            app.handleMissingCheckout()
            return
        }

        val mutationDoc = GraphNode.mutation(
            AppUtils.getQueryDirectives(),
            CustomerMutation(accessToken)
        )
        val call = BelritoApplication.instance.getGraphClient().mutate(mutationDoc)
        // CustomerEmitter is given 1 here; updateCheckoutAttributes gives it 0.
        call.enqueue(null, CustomerEmitter(mutationDoc, handler, 1))
    }

    @JvmStatic
    fun associateCustomerEmailV1(email: String?, handler: ResponseHandler) {
        val mutationDoc = GraphNode.mutation(
            AppUtils.getQueryDirectives(),
            EmailMutation(email)
        )
        val call = BelritoApplication.instance.getGraphClient().mutate(mutationDoc)
        call.enqueue(EmailV1Emitter(mutationDoc, handler))
    }

    @JvmStatic
    fun runMutation(mutationDoc: GraphNode.CheckoutMutation?, handler: ResponseHandler) {
        val call = BelritoApplication.instance.getGraphClient().mutate(mutationDoc)
        // Sends a mutation the caller has already built; MutationEmitter (given 0) gets the same
        // document and reports to handler.
        call.enqueue(MutationEmitter(mutationDoc, handler, 0))
    }

    @JvmStatic
    fun updateCheckoutAttributes(input: GraphNode.CheckoutAttributesInput?, handler: ResponseHandler) {
        val app = BelritoApplication.instance
        val mutationDoc: GraphNode.CheckoutMutation?
        if (app.checkout == null) {
            app.handleMissingCheckout()
            mutationDoc = null
        } else {
            mutationDoc = GraphNode.mutation(AppUtils.getQueryDirectives(), CheckoutAttributesMutation(input))
        }
        if (mutationDoc != null) {
            val call = BelritoApplication.instance.getGraphClient().mutate(mutationDoc)
            call.enqueue(null, CustomerEmitter(mutationDoc, handler, 0))
        }
    }

    /**
     * The address the customer chose for the checkout (kept by SaveAddressCallback), else the logged-in customer's
     * default address (a GraphNode.Address), reported as the first result.
     */
    @JvmStatic
    fun fetchCustomerAddress(accessToken: String?, callback: ResultListener) {
        // An address already set on the application is reported synchronously, and no query is
        // made.
        BelritoApplication.instance.shippingAddress?.let { return callback.onResult(true, it) }
        val queryDoc = GraphNode.query(AppUtils.getQueryDirectives(), object : GraphNode.GraphQLQuery {
            override fun define(w: GraphNode.GraphQLWriter) {
                // Writes customer(customerAccessToken:"<token>"){ followed by the customer fields;
                // a null token is sent as an empty quoted string.
                w.startField("customer")
                w.builder.append("(customerAccessToken:")
                graphql.GraphQlWriter.appendQuotedString(w.builder, accessToken ?: "")
                w.builder.append("){")
                app.config.MultiListener.INSTANCE.defineQuery(GraphNode.CustomerFieldWriter(w.builder))
                w.builder.append('}')
            }
        })
        BelritoApplication.instance.getGraphClient().query(queryDoc).enqueue { result ->
            val address = (result as? graph.QueryResult.QuerySuccess)?.response?.data?.getCustomer()?.getDefaultAddress()
            // A failed result, a missing customer, or a customer without a default address all
            // take this failure branch and are logged under getCustomerAddress.
            if (address == null) {
                RequestErrorLogger.logRequestError(queryDoc, result, "Shopify", "getCustomerAddress", null)
                callback.onResult(false)
            } else {
                callback.onResult(true, address)
            }
        }
    }

    /** The checkout query, built once more (its missing-checkout handling included) before a poll. */
    @JvmStatic
    fun buildBaseQuery() {
        // The built query is not kept; the call matters only for handleMissingCheckout when there
        // is no checkout.
        checkoutQuery()
    }

    /** Fetches the checkout again by its id (getCheckout). */
    @JvmStatic
    fun fetchProduct(checkoutId: graphql.CheckoutIdWrapper?, handler: ResponseHandler) {
        getCheckout(checkoutId?.a, handler)
    }

    /** Fetches the collections with the ids (getCollectionsByIds) and stores them as categories, then reports success. */
    @JvmStatic
    fun fetchCategories(ids: ArrayList<String>, callback: analytics.ResultCallback) {
        val queryDoc = GraphNode.query(AppUtils.getQueryDirectives(), object : GraphNode.GraphQLQuery {
            override fun define(w: GraphNode.GraphQLWriter) {
                w.nodes(ids, CollectionQueryWriter.INSTANCE)
            }
        })
        // CollectionsFetchHandler stores the answered collections (CollectionLoadTask2), then reports.
        BelritoApplication.instance.getGraphClient().query(queryDoc).enqueue(CollectionsFetchHandler(queryDoc, callback, ArrayList<Any>()))
    }

    /** Puts the chosen shipping rate on the current checkout (checkoutShippingLineUpdate); the answered checkout is kept. */
    @JvmStatic
    fun executeCheckoutUpdate(rate: GraphNode.ShippingRate, listener: ResultListener) {
        val checkout = BelritoApplication.instance.checkout
        // Without a checkout this reports false after handleMissingCheckout and sends nothing.
        if (checkout == null) {
            BelritoApplication.instance.handleMissingCheckout()
            listener.onResult(false)
            return
        }
        // A rate without a handle is sent with an empty handle string.
        val handle = rate.getHandle() ?: ""
        val mutation = GraphNode.mutation(AppUtils.getQueryDirectives(), object : GraphNode.MutationDefinition {
            override fun define(m: GraphNode.CheckoutMutation) {
                // The text comes out in append order:
                // checkoutShippingLineUpdate(checkoutId:"<id>",shippingRateHandle:"<handle>", then
                // appendShippingAnswer closes the arguments and adds the selection.
                m.startField("checkoutShippingLineUpdate")
                m.builder.append("(checkoutId:")
                graphql.GraphQlWriter.appendQuotedString(m.builder, checkout.getId().value)
                m.builder.append(",shippingRateHandle:")
                graphql.GraphQlWriter.appendQuotedString(m.builder, handle)
                appendShippingAnswer(m.builder)
            }
        })
        // reportCheckout stores the answered checkout before reporting, so the listener sees the
        // application already updated.
        BelritoApplication.instance.getGraphClient().mutate(mutation).enqueue { result ->
            reportCheckout(mutation, result, "updateShippingLine", listener)
        }
    }

    /** Puts the address on the current checkout (checkoutShippingAddressUpdateV2); CheckoutMutationCallback kind 0 keeps its totals and tells its shipping rates. */
    @JvmStatic
    fun updateShippingAddress(address: GraphNode.Address, listener: ResultListener) {
        val checkout = BelritoApplication.instance.checkout
        if (checkout == null) {
            BelritoApplication.instance.handleMissingCheckout()
            listener.onResult(false)
            return
        }
        val input = GraphNode.ShippingAddressInput()
        // Each of the ten address fields is copied through Input.value, and the input then writes
        // itself after ",shippingAddress:".
        input.address1 = graphql.Input.value(address.getAddress1())
        input.address2 = graphql.Input.value(address.getAddress2())
        input.city = graphql.Input.value(address.getCity())
        input.company = graphql.Input.value(address.getCompany())
        input.country = graphql.Input.value(address.getCountry())
        input.firstName = graphql.Input.value(address.getFirstName())
        input.lastName = graphql.Input.value(address.getLastName())
        input.phone = graphql.Input.value(address.getPhone())
        input.province = graphql.Input.value(address.getProvince())
        input.zip = graphql.Input.value(address.getZip())
        val mutation = GraphNode.mutation(AppUtils.getQueryDirectives(), object : GraphNode.MutationDefinition {
            override fun define(m: GraphNode.CheckoutMutation) {
                m.startField("checkoutShippingAddressUpdateV2")
                m.builder.append("(checkoutId:")
                graphql.GraphQlWriter.appendQuotedString(m.builder, checkout.getId().value)
                m.builder.append(",shippingAddress:")
                input.appendTo(m.builder)
                appendShippingAnswer(m.builder)
            }
        })
        // The adapter forwards success and every result unchanged to listener.
        BelritoApplication.instance.getGraphClient().mutate(mutation).enqueue(CheckoutMutationCallback(mutation, object : app.shopify.ResultCallback {
            override fun onComplete(success: Boolean, vararg results: Any?) = listener.onResult(success, *results)
        }, 0))
    }

    /** Closes the arguments and asks for the checkout (with its shipping line) and the user errors. */
    private fun appendShippingAnswer(sb: StringBuilder) {
        // Must be appended right after the last argument. ")" ends the argument list, "{" opens
        // the mutation field's selection, checkout{<fields>,shippingLine{...}} follows, then
        // checkoutUserErrors{message}, and the final brace closes that selection.
        sb.append("){checkout{")
        CheckoutQuery().define(GraphNode.CheckoutFieldWriter(sb))
        sb.append(",shippingLine{handle,title,price{amount,currencyCode}}},checkoutUserErrors{message}}")
    }

    /** A checkout mutation's answer: its checkout is kept and reported, or its first error is. */
    private fun reportCheckout(mutation: GraphNode.CheckoutMutation, result: graph.QueryResult<GraphNode.CheckoutPayload>, endpoint: String, listener: ResultListener) {
        val payload = (result as? graph.QueryResult.QuerySuccess)?.response?.data?.getData()
        val errors = payload?.getCheckoutUserErrors()
        val checkout = payload?.getCheckout()
        // Success requires a successful result that has a checkout and no user errors; a checkout
        // answered together with errors still counts as a failure. A failure is logged under the
        // endpoint and reports the first error message, or null when there is none.
        if (checkout == null || !errors.isNullOrEmpty()) {
            RequestErrorLogger.logRequestError(mutation, result, "Shopify", endpoint, null)
            listener.onResult(false, errors?.firstOrNull()?.getMessage())
        } else {
            // The application's checkout is replaced before the listener is told, so it receives
            // the checkout already in effect.
            BelritoApplication.instance.setCheckout(checkout)
            listener.onResult(true, checkout)
        }
    }

    // Under the names the basket, address and login screens use (watchers of type app.shopify.ResultCallback).

    /** Attaches the logged-in customer (and so the email) to the checkout; the watcher hears the outcome. */
    @JvmStatic
    fun loadCustomer(watcher: app.shopify.ResultCallback) = associateCheckoutCustomer(listenerOf(watcher))

    /** Before the checkout opens: the logged-in customer is attached to it; the listener hears the outcome. */
    @JvmStatic
    fun prepareCheckout(listener: ResultListener) = associateCheckoutCustomer(listener)

    /** Looks the logged-in customer up for the checkout: the customer with that email is attached to it. */
    @JvmStatic
    fun fetchCustomerByEmail(email: String?, watcher: app.shopify.ResultCallback) = associateCheckoutCustomer(listenerOf(watcher))

    /** Makes the basket's cart; the listener hears the outcome. */
    @JvmStatic
    fun syncCartItems(listener: ResultListener) = createCart(listener)

    /** The shop's pick-up locations for the checkout (fetchDeliveryOptions). */
    @JvmStatic
    fun loadPickupLocations(context: Context, watcher: app.shopify.ResultCallback) = fetchDeliveryOptions(context, listenerOf(watcher))

    /**
     * Adapts a ResultCallback to ResultListener by spreading the results, so the watcher gets
     * exactly the arguments the listener received.
     */
    private fun listenerOf(watcher: app.shopify.ResultCallback) = object : ResultListener {
        override fun onResult(success: Boolean, vararg data: Any?) {
            watcher.onComplete(success, *data)
        }
    }

    /**
     * checkoutCompleteWithCreditCardV2 of the checkout with the card payment, selecting what
     * CheckoutCompleteCallback reads (user errors, the payment); that callback logs this mutation.
     */
    @JvmStatic
    fun buildVariantQuery(checkoutId: CheckoutIdWrapper, payment: GraphNode.PaymentInput): GraphNode.CheckoutMutation =
        GraphNode.mutation(AppUtils.getQueryDirectives(), object : GraphNode.MutationDefinition {
            override fun define(m: GraphNode.CheckoutMutation) {
                m.startField("checkoutCompleteWithCreditCardV2")
                m.builder.append("(checkoutId:")
                graphql.GraphQlWriter.appendQuotedString(m.builder, checkoutId.value)
                m.builder.append(",payment:")
                payment.appendTo(m.builder)
                // The text after the payment input closes the arguments and selects the fields
                // CheckoutCompleteCallback reads.
                m.builder.append("){checkout{id,ready},checkoutUserErrors{code,field,message},payment{id,ready,errorMessage}}")
            }
        })
}
