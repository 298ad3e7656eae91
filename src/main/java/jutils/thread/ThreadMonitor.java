package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import jutils.async.NamedTimer;

/**
 * Runs doWork on an executor and cancels it with interruption if it is still running after
 * timeoutMs.
 */
public abstract class ThreadMonitor
  {

    private static final Timer monitorTimer = new NamedTimer( "TimedThreadMonitor", true );
    private final long timeoutMs;
    /**
     * One timer task per instance, so start() may be called only once; scheduling it again throws
     * IllegalStateException.
     */
    private final TimerTask timeoutTask = new MonitorTask(this);
    private final ExecutorService executor;

    /**
     * Called after worker thread ends or times out; Always called so that extending instances have
     * a chance to cleanup resources. Always called from worker thread
     */

    protected abstract void onDone();

    /**
     * Called by the worker thread unless timedOut. Task should test interrupted regularly and
     * throw InterruptedException if it is
     */

    protected abstract void doWork() throws InterruptedException;

    /**
     * Called from worker thread once worker thread is timed out
     */

    protected abstract void onTimeout();

    private final Runnable workerRunnable;

    private Future<Object> future;
    private boolean timedOut;
    private boolean started;

    public static void init()
      {
      }

    /**
     * @param executor runs the worker
     * @param timeoutMs max to wait in millis.
     */
    public ThreadMonitor(final ExecutorService executor, final long timeoutMs)
      {
        this.executor = executor;
        this.timeoutMs = timeoutMs;
        workerRunnable = new MonitorRunnable(this);
      }

    private void checkTimeout()
      {
        boolean disabled = ComponentAnimation.isDisabled();
        if( disabled )
	        if( this.timedOut ) return;
        if( disabled ) 
	        if( this.future == null  ) return;
        boolean done = this.future.isDone();
        if( disabled )
          {
            if( done ) return;
            done = this.future.isCancelled();
          }
        if( disabled && !done )
          {
            synchronized( this )
              {
                if( !this.started )
                  {
                    this.timedOut = true;
                    return;
                  }
              }
            this.future.cancel(true);
          }
      }

    public void start()
      {
        // The timer is scheduled right after submission, so the timeout also counts time spent in
        // the executor's queue.
        future = executor.submit(workerRunnable, null);
        monitorTimer.schedule(timeoutTask, timeoutMs);
      }

    private void runWork()
      {
        try
          {
            boolean skip;
            synchronized( this )
              {
                started = true;
                skip = timedOut;
              }
            if( skip ) throw new InterruptedException();
            doWork();
          }
        catch (InterruptedException e)
          {
            // Any InterruptedException from doWork counts as a timeout, not only one caused by
            // checkTimeout.
            timedOut = true;
            onTimeout();
          }
        finally
          {
            // onDone runs even when doWork or onTimeout throws.
            onDone();
          }
      }

    static void invokeCheckTimeout(final ThreadMonitor aThis)
      {
        aThis.checkTimeout();
      }

    static void invokeRunWork(final ThreadMonitor aThis)
      {
        aThis.runWork();
      }

  }
