/*
 * Keeps the base BMError's code but takes the AdError's message in place of the base's text;
 * nothing else from either error is carried over.
 */
package app.ads;

import com.google.android.gms.ads.AdError;

import io.bidmachine.utils.BMError;

/**
 * A Google ad error as an SDK error: the base error's code with the Google error's message.
 */
public abstract class ErrorMapper {
    public static BMError map(BMError base, AdError adError) {
        return new BMError(base.getCode(), adError.getMessage());
    }
}
