/*
 * A do-nothing handle shared through one instance: dispose has no effect, getParent returns null,
 * and childCancelled always returns false.
 */
package app.ads;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    public ParentJob getParent() {
        return null;
    }

    @Override
    public boolean childCancelled(Throwable th) {
        return false;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
