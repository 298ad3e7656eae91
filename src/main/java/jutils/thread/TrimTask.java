/*
 * TimerTask that ExpiringMap schedules repeatedly; each run calls the owning map's sweep.
 */
package jutils.thread;

import java.util.TimerTask;

class TrimTask extends TimerTask
  {
    final ExpiringMap owner;

    TrimTask(ExpiringMap owner)
      {
        this.owner = owner;
      }

    public void run()
      {
        owner.sweep();
      }

  }
