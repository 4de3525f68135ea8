// Stand-in for the BidMachine SDK (rendering): a rendered view; e(view) is its update step, counted.
package io.bidmachine.rendering.internal.view;

public class f {
    public int updates;

    public static void e(f view) {
        view.updates++;
    }
}
