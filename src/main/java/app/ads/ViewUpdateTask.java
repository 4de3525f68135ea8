/*
 * A task whose run hands itself to SafeRunner.runSafely; onRun calls f.e on the owner, and
 * onThrows passes a thrown error to SafeRunner.ignoreError.
 */
package app.ads;

import io.bidmachine.rendering.internal.view.f;

public final class ViewUpdateTask implements io.bidmachine.rendering.internal.j {
    public final f owner;

    public ViewUpdateTask(io.bidmachine.rendering.internal.view.f owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onRun() {
        f.e(owner);
    }

    @Override
    public void onThrows(Throwable error) {
        SafeRunner.ignoreError(this, error);
    }

    @Override
    public void run() {
        // run never calls onRun directly. It hands this task to SafeRunner.runSafely.
        SafeRunner.runSafely(this);
    }
}
