// Stand-in for the BidMachine SDK (rendering): a runnable whose work is onRun and whose errors go to onThrows.
package io.bidmachine.rendering.utils;

public interface SafeRunnable extends Runnable {
    void onRun() throws Throwable;

    void onThrows(Throwable throwable);
}
