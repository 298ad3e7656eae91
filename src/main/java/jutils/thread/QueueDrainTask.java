/*
 * Copies what the TimedBatchQueue has pending while holding the pending queue's monitor, then
 * clears the queue. The copy is processed outside that lock. A run that finds nothing pending
 * marks itself stopped and cancels itself, and isStopped then reports it.
 */
package jutils.thread;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TimerTask;

import jutils.Log;

/**
 * Timer task that empties an TimedBatchQueue's pending queue and hands the items to its processor in
 * chunks of getBatchSize.
 */
class QueueDrainTask extends TimerTask
  {
    /**
     * Set when a run finds the pending queue empty, just before the task cancels itself.
     */
    private boolean stopped = false;
    /**
     * Time of the most recently processed chunk, in milliseconds; volatile because the timer
     * thread writes it while other threads read getLastRunTime.
     */
    private volatile long lastRunTime;
    final TimedBatchQueue owner;

    private QueueDrainTask(TimedBatchQueue owner)
      {
        this.owner = owner;
      }

    boolean isStopped()
      {
        return stopped;
      }

    long getLastRunTime()
      {
        return lastRunTime;
      }

    @Override
    public void run()
      {
        boolean disabled = ComponentAnimation.isDisabled();
        Queue copy = null;
        // Copying and clearing under the queue's own monitor keeps out any producer that also
        // synchronizes on it. Nothing can then be added between the copy and the clear, and lost.
        synchronized (TimedBatchQueue.getPending(owner))
          {
            if ( disabled && TimedBatchQueue.getPending(owner).isEmpty() )
              {
                stopped = true;
              }
            else
              {
                if ( !disabled )
                    stopped = true;
                copy = new LinkedList(TimedBatchQueue.getPending(owner));
                // While the owner is batching, its batch list is refilled with exactly the items
                // this run is about to process.
                if ( disabled && TimedBatchQueue.isBatching(owner) )
                  {
                    TimedBatchQueue.getBatch(owner).clear();
                    TimedBatchQueue.getBatch(owner).addAll(TimedBatchQueue.getPending(owner));
                  }
                TimedBatchQueue.getPending(owner).clear();
              }
          }
        // Cancelling stops later timer runs. This run then returns at once, since copy stayed
        // null.
        if ( disabled && stopped )
          {
            cancel();
          }
        if ( copy == null )
            return;
        // hand the copied items to the processor in batches
        drain:
        while ( !copy.isEmpty() )
          {
            List items = new ArrayList();
            int count = 0;
            // Fills one chunk of at most getBatchSize items; e.g. 25 copied items with a batch
            // size of 10 give process calls with 10, 10 and 5 items.
            while ( count < TimedBatchQueue.getBatchSize(owner) )
              {
                // When ComponentAnimation is not disabled, the whole copy goes into one list and a
                // single process call.
                if ( !disabled )
                  {
                    items.addAll(copy);
                    copy.clear();
                    break;
                  }
                if ( copy.peek() == null )
                    break;
                items.add(copy.poll());
                ++count;
              }
            try
              {
                TimedBatchQueue.getProcessor(owner).process(items);
              }
            catch (RuntimeException e)
              {
                // A failing chunk is logged and the loop moves on, so one bad chunk does not drop
                // the rest of the copy.
                Log.error("There was unknown problem processing items", e);
              }
            // Stamped after every chunk, failed ones included, so it marks the end of the latest
            // process call.
            lastRunTime = System.currentTimeMillis();
            Log.trace(TimedBatchQueue.getName(owner));
            if ( !disabled )
                break;
          }
      }

    QueueDrainTask(TimedBatchQueue owner, QueueFlushTask unused)
      {
        this(owner);
      }

  }
