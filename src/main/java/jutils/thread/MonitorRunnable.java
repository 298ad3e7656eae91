/*
 * Runnable that ThreadMonitor submits to its executor; running it performs the owner's runWork on
 * the worker thread.
 */
package jutils.thread;

class MonitorRunnable implements Runnable
  {
    final ThreadMonitor owner;

    MonitorRunnable(ThreadMonitor owner)
      {
        this.owner = owner;
      }

    public void run()
      {
        ThreadMonitor.invokeRunWork(owner);
      }

  }
