package app.common;

/** Told once a batch of loads is done; it is the success-only analytics.ResultCallback. */
public interface CompletionListener extends analytics.ResultCallback {
}
