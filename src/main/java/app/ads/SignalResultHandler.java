/*
 * A ResultCallback that records each signal result in a ParameterMap, optionally tells a listener,
 * and then completes the request. A success stores the value under its key, and a failure stores
 * the cause as the map's label.
 */
package app.ads;

/**
 * Completion comes last on both paths, after reporter has been updated.
 */
public class SignalResultHandler implements ResultCallback {

    public SignalRequest loader;
    public SignalResultListener listener;
    public ParameterMap reporter;

    /**
     * Without a listener, onSuccess only records the value in reporter before completing.
     */
    public SignalResultHandler(SignalRequest loader, ParameterMap reporter) {
        this(loader, null, reporter);
    }

    public SignalResultHandler(SignalRequest loader,
                             SignalResultListener listener,
                             ParameterMap reporter) {

        this.loader = loader;
        this.listener = listener;
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(String key, String value, Object source) {
        // The value string goes into reporter, while the listener gets the source object, not the
        // value.
        reporter.put(key, value);
        if (listener != null) {
            listener.onResult(key, source);
        }
        loader.complete();
    }

    @Override
    public void onFailure(String cause) {
        // No listener call on failure; only the label changes before completion.
        reporter.setLabel(cause);
        loader.complete();
    }
}
