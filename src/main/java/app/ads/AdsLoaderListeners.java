/*
 * Static hooks for ads-loader events that do nothing. Each of the four methods takes an
 * AdsLoader.EventListener and, where present, event data such as an error, a DataSpec or an
 * AdPlaybackState, then returns without calling the listener or changing any state.
 */
package app.ads;

import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.datasource.DataSpec;
import io.bidmachine.media3.exoplayer.source.ads.AdsLoader;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;

public abstract class AdsLoaderListeners {
    public static void onAdPrepared(AdsLoader.EventListener eventListener) {
    }

    public static void onLoadError(AdsLoader.EventListener eventListener, AdsMediaSource.AdLoadException adLoadException, DataSpec dataSpec) {
    }

    public static void onAdPlaybackState(AdsLoader.EventListener eventListener, AdPlaybackState adPlaybackState) {
    }

    public static void onAdStopped(AdsLoader.EventListener eventListener) {
    }
}
