/*
 * Casts the untyped slider to Slider and forwards the value and the user flag to the listener. An
 * argument that is not a Slider throws ClassCastException.
 */
package app.ads;

import com.google.android.material.slider.Slider;

public abstract class SliderHelper {
  public static void notifySliderChange(Slider.OnChangeListener listener, Object slider, float v, boolean fromUser) {
    listener.onValueChange((Slider) slider, v, fromUser);
  }
}
