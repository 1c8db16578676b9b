package service;

/** Told the outcome of a request: success and its results. */
public interface ResultCallback {
    void onResult(boolean success, Object[] result);
}
