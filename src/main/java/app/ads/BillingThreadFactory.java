/*
 * Thread factory that has the executor's default factory create each thread and renames it
 * PlayBillingLibrary-1, PlayBillingLibrary-2 and so on; the constructor ignores its BillingManager
 * argument.
 */
package app.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
   public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
   public final AtomicInteger threadCounter = new AtomicInteger(1);

   public BillingThreadFactory(BillingManager connection) {
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      AtomicInteger counter = this.threadCounter;
      ThreadFactory factory = this.defaultFactory;
      Thread thread = factory.newThread(runnable);
      // getAndIncrement is atomic, so two concurrent calls never get the same number.
      thread.setName("PlayBillingLibrary-" + counter.getAndIncrement());
      return thread;
   }
}
