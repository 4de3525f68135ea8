// Stand-in for the BidMachine SDK: the SDK core singleton, holding the test mode the publisher sets.
package io.bidmachine;

public final class d {
    private static final d INSTANCE = new d();
    private volatile boolean testMode;

    public static d get() {
        return INSTANCE;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }
}
