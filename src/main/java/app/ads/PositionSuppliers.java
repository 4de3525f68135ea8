/*
 * Makes media player position suppliers: one returns a fixed position, the other moves forward
 * from a start position with elapsed real time times a speed.
 */
package app.ads;

import android.os.SystemClock;

import io.bidmachine.media3.common.SimpleBasePlayer;

public abstract class PositionSuppliers {

  static {
    SimpleBasePlayer.PositionSupplier supplier = SimpleBasePlayer.PositionSupplier.ZERO;
  }

  public static SimpleBasePlayer.PositionSupplier constantPositionSupplier(long positionMs) {
    return () -> positionMs;
  }

  public static SimpleBasePlayer.PositionSupplier extrapolatingPositionSupplier(long initialPositionMs, float positionSpeed) {
    // The start time is taken when the supplier is created, not on its first call. Example: start
    // 1000 ms, speed 2.0, read 500 ms later gives 1000 + 1000 = 2000.
    long lastSetPositionTime = SystemClock.elapsedRealtime();
    return () -> {
      long elapsedTime = SystemClock.elapsedRealtime() - lastSetPositionTime;
      long extrapolatedDuration = (long) (elapsedTime * positionSpeed);
      return initialPositionMs + extrapolatedDuration;
    };
  }
}
