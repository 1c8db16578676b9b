/*
 * Handles the result of a credit-card checkout-completion request and reports it to a
 * ResultCallback. invoke receives a QueryResult and logs the request through RequestErrorLogger on
 * every failing path before calling onResult(false, message). A failing path is a Failure, a
 * success whose envelope flag is set, or a payload that lists checkoutUserErrors. For logging, the
 * request is rebuilt from the stored checkout and payment input with
 * CheckoutService.buildVariantQuery. Otherwise the payload's payment object goes to onResult(true,
 * payment).
 */
package app.shopify;

import java.util.List;

import graph.GraphNode;
import graph.ResponseEnvelope;
import graph.QueryResult;
import graphql.CheckoutIdWrapper;
import graphql.ResponseData;
import graphql.GraphError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implemented as a Kotlin Function1 so it can be handed over as a completion lambda; each branch
 * of invoke ends in exactly one onResult call.
 */
public final class CheckoutCompleteCallback implements Function1
{
    /**
     * Checkout identifier, read only to rebuild the request for error logging.
     */
    public final CheckoutIdWrapper checkout;
    /**
     * Payment input; like checkout, it is used only when rebuilding the logged request.
     */
    public final GraphNode.PaymentInput session;
    public final ResultCallback resultCallback;

    @Override
    public final Object invoke(Object target)
    {
        CheckoutIdWrapper checkout = this.checkout;
        GraphNode.PaymentInput session = this.session;
        ResultCallback resultCallback = this.resultCallback;
        // The argument is cast without a check, so anything other than a QueryResult throws
        // ClassCastException here.
        QueryResult queryResult = (QueryResult) target;
        {
            // Any result that is not a QuerySuccess takes the else branch, which casts it to
            // QueryResult.Failure.
            if (queryResult instanceof QueryResult.QuerySuccess)
            {
                {
                    QueryResult.QuerySuccess success = (QueryResult.QuerySuccess) queryResult;
                    {
                        ResponseEnvelope outcome = success.data;
                        // A set success flag is handled as the error path: the request is logged
                        // and the first entry of errors is reported as a failure.
                        if (outcome.success)
                        {
                            {
                                //
                                // logging request
                                //
                                {
                                    // The request is built here only so the logger can record it
                                    // alongside the raw result.
                                    GraphNode.CheckoutMutation request =
                                            CheckoutService.buildVariantQuery(checkout, session);
                                    RequestErrorLogger.logRequestError(request, queryResult,
                                            "Shopify", "checkOutCompleteWithCreditCard", null);
                                }

                                {
                                    // Assumes items holds at least one GraphError; an empty list
                                    // throws.
                                    Object result = outcome.errors.get(0);
                                    {
                                        // Only the message of the first error is forwarded; any
                                        // later errors are dropped.
                                        GraphError shippingRate = (GraphError) result;
                                        ResultCallback resultCallback2 = resultCallback;
                                        {
                                            resultCallback2.onResult(false, shippingRate.message);
                                        }
                                    }
                                }
                            }
                        } else
                        {
                            {
                                // The user-error list is read from the payload's response data by
                                // field name; an empty list means the checkout went through.
                                GraphNode.CheckoutPayload payload = (GraphNode.CheckoutPayload)
                                        outcome.payload;
                                {
                                    ResponseData fields = payload.getData();
                                    Object obj = fields.get("checkoutUserErrors");
                                    {
                                        List list = (List) obj;
                                        // Non-empty user errors are logged and the first one's
                                        // message is reported; for example errors [A, B] yield
                                        // onResult(false, A.getMessage()).
                                        if (!list.isEmpty())
                                        {
                                            //
                                            // logging request
                                            //
                                            {
                                                GraphNode.CheckoutMutation request =
                                                        CheckoutService.buildVariantQuery(
                                                        checkout, session);
                                                RequestErrorLogger.logRequestError(request,
                                                        queryResult, "Shopify",
                                                        "checkOutCompleteWithCreditCard", null);
                                            }

                                            {
                                                GraphNode.CheckoutPayload payload2 = (GraphNode.CheckoutPayload)
                                                        outcome.payload;
                                                {
                                                    ResponseData fields2 = payload2.getData();
                                                    Object obj2 =
                                                            fields2.get("checkoutUserErrors");
                                                    {
                                                        List list2 = (List) obj2;
                                                        {
                                                            Object obj3 =
                                                                    list2.get(0);
                                                            {
                                                                // Only the first user error reaches the callback.
                                                                GraphNode.CheckoutUserError error =
                                                                        (GraphNode.CheckoutUserError) obj3;
                                                                {
                                                                    String msg = error.getMessage();
                                                                    ResultCallback resultCallback2 = resultCallback;
                                                                    {
                                                                        resultCallback2.onResult(false, msg);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else
                                        {
                                            {
                                                GraphNode.CheckoutPayload payload2 = (GraphNode.CheckoutPayload)
                                                        outcome.payload;
                                                {
                                                    ResponseData fields2 = payload2.getData();
                                                    // With no user errors, the payment field of the same
                                                    // payload is taken as the result and delivered with
                                                    // success true.
                                                    Object obj2 = fields2.get("payment");
                                                    {
                                                        GraphNode.Payment payment = (GraphNode.Payment) obj2;
                                                        ResultCallback resultCallback2 = resultCallback;
                                                        {
                                                            resultCallback2.onResult(true, payment);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else
            {
                {
                    GraphNode.CheckoutMutation request =
                            CheckoutService.buildVariantQuery(checkout, session);
                    RequestErrorLogger.logRequestError(request, queryResult, "Shopify",
                            "checkOutCompleteWithCreditCard", null);
                }

                {
                    // Failure branch: after logging, the exception's message is reported, and
                    // getMessage may return null.
                    QueryResult.Failure failure = (QueryResult.Failure) queryResult;
                    {
                        Exception ex = failure.error;
                        {
                            String msg = ex.getMessage();
                            ResultCallback resultCallback2 = resultCallback;
                            {
                                resultCallback2.onResult(false, msg);
                            }
                        }
                    }
                }
            }
        }

        // Unit.INSTANCE satisfies Function1's return type; the real outcome is delivered only
        // through resultCallback.
        return Unit.INSTANCE;
    }

    /**
     * Stores the three values invoke reads; none of them is checked for null.
     */
    public CheckoutCompleteCallback(final CheckoutIdWrapper checkout, final GraphNode.PaymentInput session,
            final ResultCallback callback)
    {
        this.checkout = checkout;
        this.session = session;
        this.resultCallback = callback;
    }
}
