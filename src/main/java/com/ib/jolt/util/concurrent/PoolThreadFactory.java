package com.ib.jolt.util.concurrent;

import com.ib.jolt.util.DontObfuscate;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Produces named threads (e.g., 'xyz-5').
 */
@DontObfuscate
public final class PoolThreadFactory implements ThreadFactory {

   private final AtomicInteger threadCounter = new AtomicInteger();
   private final ThreadGroup threadGroup;
   private final String namePrefix;

   // ==================================================================================================================

   /**
    * Uses the default thread group.
    * @param namePrefix   used to name the threads
    */
   public PoolThreadFactory(String namePrefix) {
      this(null, namePrefix);
   }

   /**
    * @param threadGroup   thread group for threads; null will use the default group
    * @param namePrefix    used to name the threads
    */
   public PoolThreadFactory(ThreadGroup threadGroup, String namePrefix) {
      this.threadGroup = threadGroup;
      this.namePrefix = namePrefix;
   }

   @Override
   public Thread newThread(Runnable r) {
      // incrementAndGet starts numbering at 1 and stays unique under concurrent calls, so threads
      // are named 'xyz-1', 'xyz-2', and so on.
      String threadName = namePrefix + "-" + threadCounter.incrementAndGet();
      // A null group lets the Thread constructor choose one, normally the creating thread's group;
      // daemon status and priority are inherited from the creating thread.
      return new Thread(threadGroup, r, threadName);
   }
}
