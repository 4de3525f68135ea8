package app.ads;

/**
 * Completion comes last on both paths, after reporter has been updated.
 */
public class AdCallbackWrapper implements ResultCallback {

    public SignalRequest loader;
    public AdapterConfig listener;
    public ParameterMap reporter;

    /**
     * Without a listener, onSuccess only records the value in reporter before completing.
     */
    public AdCallbackWrapper(SignalRequest loader, ParameterMap reporter) {
        this(loader, null, reporter);
    }

    public AdCallbackWrapper(SignalRequest loader,
                             AdapterConfig listener,
                             ParameterMap reporter) {

        this.loader = loader;
        this.listener = listener;
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(String label, String dollars, Object o) {
        reporter.put(label, dollars);
        if (listener != null) {
            listener.onResult(label, o);
        }
        loader.complete();
    }

    @Override
    public void onFailure(String cause) {
        reporter.setLabel(cause);
        loader.complete();
    }
}
