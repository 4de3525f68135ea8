// Stand-in for the BidMachine SDK: the SDK core singleton. Test mode stays off, because nothing
// here sets it.
package io.bidmachine;

public final class d {
    private static final d INSTANCE = new d();

    public static d get() {
        return INSTANCE;
    }

    public boolean isTestMode() {
        return false;
    }
}
