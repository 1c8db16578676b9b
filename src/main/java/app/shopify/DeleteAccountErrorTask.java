/*
 * Logs a failed account-deletion request and reports it to a ResultListener as a failure. The
 * request DTO, the API exception and the token are passed to the shared request logger before the
 * listener is told false along with the exception's message.
 */
package app.shopify;

import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

public final class DeleteAccountErrorTask implements Runnable {
    public final CustomerInfoRequestDto request;
    public final ApiException error;
    public final String token;
    public final ResultListener callback;

    @Override
    public final void run() {
        CustomerInfoRequestDto req = this.request;
        Exception err = this.error;
        String token = this.token;
        ResultListener resultListener = this.callback;

        // Unlike the storefront handlers, this one passes the token to the logger, with an
        // endpoint path as the request label.
        RequestErrorLogger.logRequestError(req, err, "Cartwell", "/api/config/deleteAccount", token);
        // The message is taken from the ApiException and may be null.
        resultListener.onResult(false, err.getMessage());
    }

    public DeleteAccountErrorTask(CustomerInfoRequestDto request, ApiException error, String token, ResultListener callback) {
        this.request = request;
        this.error = error;
        this.token = token;
        this.callback = callback;
    }
}
