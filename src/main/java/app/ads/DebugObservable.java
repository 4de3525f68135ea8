/*
 * Broadcasts change, insert and remove events for a DebugEntry to every registered DebugObserver.
 * Each notify method first rejects a null entry. It then walks the inherited mObservers list while
 * holding that list's lock, which is the lock that Observable's register and unregister calls also
 * take, so the list cannot change during the loop.
 */
package app.ads;

import android.database.Observable;

import java.util.ArrayList;

public final class DebugObservable extends Observable<DebugObserver> {
    public final void notifyChanged(DebugEntry debugEntry, Object obj, Object value) {
        NullChecks.checkNotNullParameter(debugEntry, "target");
        ArrayList observers = this.mObservers;
        NullChecks.checkNotNullValue(observers, "mObservers");
        synchronized (observers) {
            for (DebugObserver observer : this.mObservers) {
                // Observers run on the caller's thread while the lock is held, so a slow observer
                // blocks registration and unregistration until it returns.
                observer.onChanged(debugEntry, obj, value);
            }
        }
    }

    public final void notifyInserted(DebugEntry debugEntry, Object obj) {
        NullChecks.checkNotNullParameter(debugEntry, "target");
        ArrayList observers = this.mObservers;
        NullChecks.checkNotNullValue(observers, "mObservers");
        synchronized (observers) {
            for (DebugObserver observer : this.mObservers) {
                observer.onInserted(debugEntry, obj);
            }
        }
    }

    public final void notifyRemoved(DebugEntry debugEntry, Object obj) {
        NullChecks.checkNotNullParameter(debugEntry, "target");
        ArrayList observers = this.mObservers;
        NullChecks.checkNotNullValue(observers, "mObservers");
        synchronized (observers) {
            for (DebugObserver observer : this.mObservers) {
                observer.onRemoved(debugEntry, obj);
            }
        }
    }
}
