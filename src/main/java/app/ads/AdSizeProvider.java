/*
 * Declares a single callback that returns a Point as the ad size, computed from a context provider
 * and the unified ad request parameters.
 */
package app.ads;

import android.graphics.Point;

import androidx.annotation.NonNull;

import io.bidmachine.ContextProvider;
import io.bidmachine.unified.UnifiedAdRequestParams;

public interface AdSizeProvider {
    Point getSize(@NonNull ContextProvider contextProvider,
                  @NonNull UnifiedAdRequestParams unifiedAdRequestParams);
}
