// Stand-in for the BidMachine SDK: maps an IAB error to an SDK error with its code and message.
package io.bidmachine.utils;

import com.explorestack.iab.IabError;

public final class IabUtils {
    private IabUtils() {
    }

    public static BMError mapError(IabError error) {
        return new BMError(error.getCode(), error.getMessage());
    }
}
