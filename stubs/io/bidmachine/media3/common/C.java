// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): shared constants.
package io.bidmachine.media3.common;

public final class C {
    public static final int INDEX_UNSET = -1;

    private C() {
    }
}
