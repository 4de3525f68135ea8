/*
 * Forwards start and stop tracking-touch events to a Slider listener after casting the Object
 * argument to Slider; any other type throws ClassCastException.
 */
package app.ads;

import com.google.android.material.slider.Slider;

public abstract class SliderTouchHelper {
   public static void notifyStartTouch(Slider.OnSliderTouchListener listener, Object slider) {
      listener.onStartTrackingTouch((Slider) slider);
   }

   public static void notifyStopTouch(Slider.OnSliderTouchListener listener, Object slider) {
      listener.onStopTrackingTouch((Slider) slider);
   }
}
