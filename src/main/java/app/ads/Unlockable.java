/*
 * Declares unlock, resolve and isLocked, plus a static helper that applies a default-argument mask
 * before calling unlock.
 */
package app.ads;

public interface Unlockable {
    void unlock(Object result);

    Object resolve(Object result, CoroutineCallback callback);

    boolean isLocked();

    abstract class DefaultImpls {
        // Bit 0 of the mask means the argument was omitted and defaults to null
        public static void unlock(Unlockable $this, Object result, int mask, Object obj) {
            // A non-null trailing argument is rejected outright; only a null one reaches the call.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            } else {
                if ((mask & 1) != 0) {
                    result = null;
                }
                $this.unlock(result);
            }
        }
    }
}
