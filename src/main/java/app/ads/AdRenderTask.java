package app.ads;

import io.bidmachine.rendering.internal.adform.html.a_2;

/**
 * The actual work sits in onRun; run only delegates to SafeRunner.runSafely.
 */
public final class AdRenderTask implements io.bidmachine.rendering.internal.j {
  public final a_2 renderAd;

  public AdRenderTask(a_2 ad) {
    renderAd = ad;
  }

  @Override
  public final void onRun() {
    a_2.w(renderAd);
  }

  @Override
  public void onThrows(Throwable throwable) {
    SafeRunner.ignoreError(this, throwable);
  }

  @Override
  public void run() {
    SafeRunner.runSafely(this);
  }
}
