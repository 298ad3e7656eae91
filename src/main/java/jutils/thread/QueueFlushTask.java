/*
 * TimerTask that, on each run, calls the owning TimedBatchQueue's flusher with an argument of 0.
 */
package jutils.thread;

import java.util.TimerTask;

class QueueFlushTask extends TimerTask
  {
    final TimedBatchQueue owner;

    QueueFlushTask(TimedBatchQueue owner)
      {
        this.owner = owner;
      }

    @Override
    public void run()
      {
        TimedBatchQueue.getFlusher(owner).flush(0);
      }

  }
