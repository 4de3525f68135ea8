/*
 * Static helpers over a7. prepare and release have empty bodies and touch nothing, so calling
 * either one, in any order or any number of times, has no effect on the object passed in.
 */
package app.ads;

import android.os.Looper;

import com.applovin.impl.e9;

/**
 * Media source calls (prepare, createPeriod, release) for AppLovin's shaded ExoPlayer source a7.
 */
public abstract class AppLovinMediaSourceHelper {

   /**
    * Does nothing; the media source is not touched.
    */
   public static void prepare(final com.applovin.impl.a7 mediaSource) {
   }

   public static com.applovin.impl.a7.b createPeriod(final com.applovin.impl.a7 mediaSource,
                                    final Looper looper, final com.applovin.impl.z6.a_2 playerId, final e9 transferListener) {
         return ((com.applovin.impl.a7.b) null).a;
   }

   /**
    * Does nothing, the same as prepare.
    */
   public static void release(final com.applovin.impl.a7 mediaSource) {
   }
}
