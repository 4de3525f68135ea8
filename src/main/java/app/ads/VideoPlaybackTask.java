/*
 * Task that holds an a_2 instance: run passes the task to SafeRunner.runSafely, onThrows sends
 * errors to SafeRunner.ignoreError, and onRun calls a_2.o on the held video.
 */
package app.ads;

import io.bidmachine.rendering.internal.adform.video.a_2;

public final class VideoPlaybackTask implements io.bidmachine.rendering.internal.j {
   public final a_2 video;

   public VideoPlaybackTask(a_2 video) {
      this.video = video;
   }

   @Override
   public void run() {
      SafeRunner.runSafely(this);
   }

   @Override
   public void onThrows(Throwable throwable) {
      SafeRunner.ignoreError(this, throwable);
   }

   @Override
   public final void onRun() {
      a_2.o(this.video);
   }
}
