/*
 * TimerTask that ThreadMonitor schedules on its shared timer right after submitting work; when it
 * fires, it calls the owner's checkTimeout.
 */
package jutils.thread;

import java.util.TimerTask;

class MonitorTask extends TimerTask
  {
    final ThreadMonitor owner;

    MonitorTask(ThreadMonitor owner)
      {
        this.owner = owner;
      }

    @Override
    public void run()
      {
        ThreadMonitor.invokeCheckTimeout(owner);
      }

  }
