/*
 * Kotlin callback that interprets the result of one of two GraphQL operations, chosen by kind, and
 * reports it to a ResultCallback. Kind 0 treats client as a CheckoutMutation and checks a
 * password-reset response. A Failure, a set success flag, a null payload or a non-empty list of
 * customer user errors is logged through RequestErrorLogger and reported as false; anything else
 * is true. Any other kind treats client as a CheckoutIdWrapper, and the payment's errorMessage
 * decides the outcome; every failing path logs an operation rebuilt with
 * CheckoutService.newQueryOperation.
 */
package app.shopify;

import android.text.TextUtils;

import java.util.List;

import graph.GraphNode;
import graph.QueryResult;
import graphql.CheckoutIdWrapper;
import graphql.GraphError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShopifyResponseHandler implements Function1
{
    /**
     * 0 selects the password-reset handling; any other value selects the payment handling.
     */
    public final int kind;

    /**
     * Held as Object because its type depends on kind; a mismatch throws ClassCastException in
     * invoke, outside the try blocks.
     */
    public final Object client;
    public final ResultCallback callback;

    /**
     * Stores the kind-dependent client and the callback; nothing is validated here.
     */
    public ShopifyResponseHandler(final Object obj, final ResultCallback callback, final int k)
    {
        this.kind = k;
        this.client = obj;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object target)
    {
        switch (this.kind)
        {
            case 0:
            {
                GraphNode.CheckoutMutation mutation;
                ResultCallback callback;

                {
                    mutation = (GraphNode.CheckoutMutation) this.client;
                    callback = this.callback;
                }

                {
                    QueryResult result = (QueryResult) target;
                    // Results that are not QuerySuccess are cast to Failure in the else branch.
                    if (result instanceof QueryResult.QuerySuccess)
                    {
                        {
                            try
                            {
                                // A set success flag is handled as an error result, with the first
                                // entry of errors supplying the message. An empty errors list
                                // throws after the log call and lands in the catch block, which
                                // logs the request again.
                                if (((QueryResult.QuerySuccess) result).data.success)
                                {
                                    {
                                        RequestErrorLogger.logRequestError(mutation, result,
                                                "Shopify",
                                                "resetPasswordShopify", null);

                                        List items = ((QueryResult.QuerySuccess)
                                                result).data.errors;
                                        Object msg = items.get(0);
                                        {
                                            String value = ((GraphError) msg).message;
                                            callback.onResult(false, value);
                                        }
                                    }
                                } else if (((QueryResult.QuerySuccess) result).data.payload != null)
                                {
                                    // The customer user errors come from the checkout inside the
                                    // payload; a null list counts as success, and so does an empty
                                    // one.
                                    List userErrors = ((GraphNode.CheckoutPayload)
                                            ((QueryResult.QuerySuccess) result).data.payload).getCheckout().getCustomerUserErrors();
                                    if (userErrors != null)
                                    {
                                        Object p = ((GraphNode.CheckoutPayload)
                                                ((QueryResult.QuerySuccess) result).data.payload).getCheckout().getCustomerUserErrors();
                                        if (((List)p).size() > 0)
                                        {
                                            // Only the first user error's message is reported;
                                            // here the callback runs before the request is logged,
                                            // the reverse of the other branches.
                                            String msg = ((GraphNode.CheckoutPayload)(((QueryResult.QuerySuccess)result).data.payload)).getCheckout().getCustomerUserErrors().get(0).getMessage();
                                            callback.onResult(false, msg);

                                            RequestErrorLogger.logRequestError(mutation, result,"Shopify", "resetPasswordShopify", null);
                                        } else
                                        {
                                            callback.onResult(true);
                                        }
                                    } else
                                    {
                                        callback.onResult(true);
                                    }
                                } else
                                {
                                    // A successful result with a clear flag and no payload is
                                    // reported as a plain false without a message.
                                    RequestErrorLogger.logRequestError(mutation, result, "Shopify",
                                            "resetPasswordShopify", null);
                                    callback.onResult(false);
                                }
                            } catch (Exception e)
                            {
                                // Anything thrown while reading the result, such as cast errors or
                                // index errors on empty lists, ends here as a logged false without
                                // a message.
                                RequestErrorLogger.logRequestError(mutation, result, "Shopify",
                                        "resetPasswordShopify", null);
                                callback.onResult(false);
                            }
                        }
                    } else
                    {
                        {
                            RequestErrorLogger.logRequestError(mutation, result, "Shopify",
                                    "resetPasswordShopify", null);
                            // Failure path: the result is logged first, then the error's message,
                            // which may be null, is passed on.
                            Object o = ((QueryResult.Failure) result).error;
                            {
                                String msg = ((Exception)o).getMessage();
                                callback.onResult(false, msg);
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }

            default:
            {
                CheckoutIdWrapper wrapper;
                ResultCallback callback;

                {
                    // Here client must be a CheckoutIdWrapper; it is used only to rebuild the
                    // operation for logging.
                    wrapper = (CheckoutIdWrapper) this.client;
                    callback = this.callback;
                }

                {
                    QueryResult result = (QueryResult) target;
                    if (result instanceof QueryResult.QuerySuccess)
                    {
                        try
                        {
                            {
                                // As in kind 0, a set success flag routes to the first
                                // GraphError's message.
                                if (((QueryResult.QuerySuccess) result).data.success)
                                {
                                    {
                                        // The operation is rebuilt from the wrapper each time it
                                        // is logged; no request object is kept in this class.
                                        GraphNode.CheckoutMutation query = CheckoutService.newQueryOperation(
                                                        wrapper);
                                        RequestErrorLogger.logRequestError(query, result,
                                                "Shopify", "completeOrderPayment", null);
                                        List items = ((QueryResult.QuerySuccess)
                                                result).data.errors;
                                        Object h = items.get(0);
                                        {
                                            String errorMessage = ((GraphError) h).message;
                                            callback.onResult(false, errorMessage);
                                        }
                                    }

                                } else
                                {
                                    {
                                        // The payload is read as a ProductList whose data is cast
                                        // to Payment, and the errorMessage field of that payment
                                        // decides the outcome.
                                        GraphNode.ProductList list = (GraphNode.ProductList)
                                                ((QueryResult.QuerySuccess) result).data.payload;
                                        Object e = list.getData();
                                        {
                                            GraphNode.Payment payment = (GraphNode.Payment) e;
                                            {
                                                String errorMessage = (String) payment.get(
                                                        "errorMessage");
                                                // TextUtils.isEmpty treats null and "" alike, so
                                                // both count as success. Example: errorMessage "Card
                                                // declined" yields a logged onResult(false, "Card
                                                // declined"), while a null one yields
                                                // onResult(true).
                                                if (!TextUtils.isEmpty(errorMessage))
                                                {
                                                    GraphNode.CheckoutMutation query = CheckoutService.newQueryOperation(
                                                                    wrapper);
                                                    RequestErrorLogger.logRequestError(query,
                                                            result, "Shopify",
                                                            "completeOrderPayment", null);
                                                    String errorMessage2 = (String) payment.get(
                                                            "errorMessage");
                                                    callback.onResult(false, errorMessage2);
                                                } else
                                                {
                                                    callback.onResult(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e)
                        {
                            // Exceptions from casts, empty lists or missing fields end here as a
                            // logged false without a message.
                            GraphNode.CheckoutMutation query = CheckoutService.newQueryOperation(
                                            wrapper);
                            RequestErrorLogger.logRequestError(query, result, "Shopify",
                                    "completeOrderPayment", null);
                            callback.onResult(false);
                        }
                    } else
                    {
                        {
                            // Failure results log the rebuilt operation and pass on the
                            // exception's message, which may be null.
                            GraphNode.CheckoutMutation query = CheckoutService.newQueryOperation(
                                            wrapper);
                            RequestErrorLogger.logRequestError(query, result, "Shopify",
                                    "completeOrderPayment", null);
                            String msg = ((QueryResult.Failure) result).error.getMessage();
                            {
                                callback.onResult(false, msg);
                            }
                        }
                    }


                }

                // Both branches return Unit.INSTANCE; the outcome reaches the caller only through
                // the callback.
                return Unit.INSTANCE;
            }
        }
    }

}
