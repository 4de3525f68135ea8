/*
 * Wraps a call to AdView.t with the stored AdView and f view as a task, and routes both its run
 * and its error handling through SafeRunner.
 */
package app.ads;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.j;
import io.bidmachine.rendering.internal.view.f;

public final class AdViewRunnable implements j {

    @NonNull
    public final AdView adView;
    @NonNull
    public final f view;

    public AdViewRunnable(@NonNull AdView adView,
                   @NonNull f view) {
        this.adView = adView;
        this.view = view;
    }

    @Override
    public final void onRun() {
        // Both fields are final and set once in the constructor, so every run passes the same
        // pair.
        AdView.t(adView, view);
    }

    @Override
    public void onThrows(@NonNull Throwable throwable) {
        SafeRunner.ignoreError(this, throwable);
    }

    /**
     * run goes through SafeRunner rather than calling onRun directly; onThrows hands
     * errors to the same helper.
     */
    @Override
    public void run() {
        SafeRunner.runSafely(this);
    }
}
