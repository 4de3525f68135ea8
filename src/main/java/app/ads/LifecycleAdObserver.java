package app.ads;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixtafen.ads.UtilsKt;
import com.ixtafen.sdkx.AdListener;

/**
 * Shows an interstitial when the app returns to the foreground. It listens to process-wide
 * lifecycle events: the first stop triggers a single load, and a resume that follows a stop calls
 * show unless a one-shot skip flag is set, which is then cleared. When the given activity is a
 * LifecycleOwner, its destruction detaches this observer from the process lifecycle.
 */
public final class LifecycleAdObserver extends MaxInterstitial implements LifecycleEventObserver {

    /**
     * Set on every process stop and cleared on every resume, so only a resume that directly
     * follows a stop can show an ad.
     */
    public boolean wasStopped;
    /**
     * Once set it stays true within this class, so load runs at most once per object.
     */
    public boolean loadRequested;

    public LifecycleAdObserver(Activity activity, String adUnitId, AdListener adListener) {
        super(activity, adUnitId, adListener);
        NullChecks.checkParameter(activity, "activity");
        NullChecks.checkParameter(adUnitId, "adUnitId");
        NullChecks.checkParameter(adListener, "listener");

        // Process-wide registration means onStateChanged sees the whole app entering and leaving
        // the foreground, not one activity's transitions.
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);
        // Observing stops when the activity is destroyed, so the dead activity is not kept.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, e) -> {
                if (e == Lifecycle.Event.ON_DESTROY) ProcessLifecycleOwner.Companion.get().getLifecycle().removeObserver(this);
            });
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        NullChecks.checkParameter(lifecycleOwner, "source");
        NullChecks.checkParameter(event, "event");

        switch (event) {
            case ON_ANY:
                break;
            case ON_CREATE:
                break;
            case ON_START:
                break;
            case ON_RESUME:
                // Returning to the foreground after the process was stopped
                if (wasStopped) {
                    // The skip flag suppresses exactly one resume ad and is reset here, so the
                    // following return shows normally.
                    if (UtilsKt.isSkipResumeAd()) {
                        UtilsKt.setSkipResumeAd(false);
                    } else {
                        show(null);
                    }
                }
                // Cleared even when nothing was shown, so a later resume with no stop in between
                // shows nothing.
                wasStopped = false;
                break;
            case ON_PAUSE:
                break;
            case ON_STOP:
                wasStopped = true;
                // Load only on the first stop
                if (!loadRequested) {
                    loadRequested = true;
                    load();
                }
                break;
            case ON_DESTROY:
                break;
            default:
                break;
        }
    }
}
