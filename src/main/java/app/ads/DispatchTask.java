/*
 * Lets a runnable unit carry a delegate continuation and a pending state. A subclass supplies
 * both, and the helpers here split the state into a failure or a plain value. A state wrapped in
 * CompletedExceptionally counts as a failure; anything else, null included, is a result. A failure
 * during the resume goes to ExceptionReporter with the delegate's context.
 */
package app.ads;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CompletedExceptionally;

/**
 * A task that resumes its delegate continuation with the state it takes; resumeMode is one of
 * the modes DispatchedTaskUtils tells apart (1 and 2 cancellable, 4 undispatched).
 */
public abstract class DispatchTask implements Runnable {
    public int resumeMode;

    public DispatchTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    public abstract Continuation<Object> getDelegate();

    public abstract Object takeState();

    /** The failure the state carries, or null for a plain result. */
    public Throwable getExceptionalResult(Object state) {
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }

    /** Reports a failure of the resume itself to the delegate's context. */
    public void handleFatalException(Throwable exception, Throwable finallyException) {
        if (finallyException != null) exception.addSuppressed(finallyException);
        ExceptionReporter.report(getDelegate().getContext(), exception);
    }
}
