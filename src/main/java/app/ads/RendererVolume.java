/*
 * Holds a static applyVolume hook taking a renderer and left and right levels.
 */
package app.ads;

import com.google.android.exoplayer2.Renderer;

public abstract class RendererVolume {

  public static void applyVolume(Renderer renderer, float left, float right) {
  }
}
