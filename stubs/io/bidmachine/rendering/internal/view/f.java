// Stand-in for the BidMachine SDK (rendering): a rendered view; e(view) is its update step, which
// renders nothing here.
package io.bidmachine.rendering.internal.view;

public class f {
    public static void e(f view) {
    }
}
