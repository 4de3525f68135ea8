/*
 * Each callback gets the entry and the key involved; onChanged also gets the new value.
 */
package app.ads;

/** Told of changes to the debug entries it watches (see DebugObservable). */
public interface DebugObserver {
    void onChanged(DebugEntry entry, Object key, Object value);

    void onInserted(DebugEntry entry, Object key);

    void onRemoved(DebugEntry entry, Object key);
}
