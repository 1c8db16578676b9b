/*
 * Callbacks for a request's outcome: finish, cancel, retry, or failure with the loader, exception,
 * response code and a RetryAction.
 */
package analytics;

import app.shopify.AppBootstrap;
import tasks.RetryAction;

public interface RequestListener {
    void onFinish();
    void onCancel();
    void onRetry();
    void onFailure(AppBootstrap loader, Exception e, int responseCode, RetryAction errorInfo);
}
