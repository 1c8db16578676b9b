package analytics;

import data.InitialDataLoader;
import errors.ErrorInfo;

/**
 * Listener for a request's finish, cancel, retry and failure outcomes.
 */
public interface RequestListener {
    void onFinish();
    void onCancel();
    void onRetry();
    void onFailure(InitialDataLoader loader, Exception e, int responseCode, ErrorInfo errorInfo);
}
