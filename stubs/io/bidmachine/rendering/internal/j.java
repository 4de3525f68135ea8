// Stand-in for the BidMachine SDK (rendering): the safe runnable of the rendering steps.
package io.bidmachine.rendering.internal;

import io.bidmachine.rendering.utils.SafeRunnable;

public interface j extends SafeRunnable {
}
