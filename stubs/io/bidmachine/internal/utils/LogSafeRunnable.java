// Stand-in for the BidMachine SDK: a safe runnable whose errors are logged.
package io.bidmachine.internal.utils;

import io.bidmachine.rendering.utils.SafeRunnable;

public interface LogSafeRunnable extends SafeRunnable {
}
