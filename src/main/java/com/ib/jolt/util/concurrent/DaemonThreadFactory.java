/*
 * Wraps another thread factory: the delegate builds each thread, then this factory marks it daemon
 * so it never keeps the JVM alive on exit.
 */
package com.ib.jolt.util.concurrent;

import com.ib.jolt.util.DontObfuscate;

import java.util.concurrent.ThreadFactory;

/**
 * Produces daemon threads from another thread factory.
 */
@DontObfuscate
public final class DaemonThreadFactory implements ThreadFactory {

   /**
    * A null delegate is accepted here and fails with NullPointerException at the first newThread
    * call.
    */
   private final ThreadFactory delegate;

   // ==================================================================================================================

   public DaemonThreadFactory(ThreadFactory delegate) {
      this.delegate = delegate;
   }

   @Override
   public Thread newThread(Runnable r) {
      Thread t = delegate.newThread(r);
      // setDaemon throws IllegalThreadStateException on a started thread, so the delegate must
      // return threads that are not yet started.
      t.setDaemon(true);
      return t;
   }
}
