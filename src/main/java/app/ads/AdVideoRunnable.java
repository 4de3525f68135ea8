package app.ads;

import io.bidmachine.rendering.internal.adform.video.a_2;

/**
 * run and onThrows delegate to SafeRunner; the work itself is in onRun, which calls video.w().
 */
public final class AdVideoRunnable implements io.bidmachine.rendering.internal.j {
    public final a_2 video;

    public AdVideoRunnable(a_2 video) {
        this.video = video;
    }

    @Override
    public final void onRun() {
        video.w();
    }

    @Override
    public void onThrows(Throwable th) {
        SafeRunner.ignoreError(this, th);
    }

    @Override
    public void run() {
        SafeRunner.runSafely(this);
    }
}
