/*
 * ThreadPoolExecutor that raises the core pool size to 10 around each submitted command, so the
 * command gets a worker at once. It then drops the size back to 0, so idle workers can expire
 * after keepAliveTime. The running flag, guarded by stateLock, marks the window between raising
 * and lowering. While that window is open, afterExecute parks a finishing worker on stateChanged.
 * execute signals stateChanged once the core size is back at 0.
 */
package jutils.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

final class GatedThreadPoolExecutor   extends ThreadPoolExecutor 
   {
    private final ReentrantLock stateLock = new ReentrantLock();
    private final Condition stateChanged = stateLock.newCondition();
    private boolean running = false;
    /**
     * Serializes execute(), so two callers never interleave their raise and lower of the core
     * size.
     */
    private final ReentrantLock executeLock = new ReentrantLock();


    GatedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue queue, ThreadFactory factory  )
      {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue, factory );
      }

    public void execute(Runnable command)
      {
        executeLock.lock();
        try
          {
            stateLock.lock();
            try
              {
                running = true;
              }
            finally
              {
                stateLock.unlock();
              }

            // With fewer than 10 live workers, ThreadPoolExecutor starts a new worker for the
            // command instead of queueing it. For example, a command arriving while 3 workers are
            // busy gets a fourth thread.
            setCorePoolSize(10);
            try
              {
                super.execute(command);
              }
            finally
              {
                setCorePoolSize(0);

                stateLock.lock();
                try
                  {
                    running = false;
                    // Wakes every worker parked in afterExecute, now that the core size is back at
                    // 0.
                    stateChanged.signalAll();
                  }
                finally
                  {
                    stateLock.unlock();
                  }
              }
          }
        finally
          {
            executeLock.unlock();
          }
      }

    // Holds a finished worker while execute() is still adjusting the core pool size.
    protected void afterExecute(Runnable r, Throwable t)
      {
        super.afterExecute(r, t);
        boolean disabled = ComponentAnimation.isDisabled();        
        stateLock.lock();
        try
          {
            while (running)
              {
                try
                  {
                    stateChanged.await();
                    
                    // When not disabled, a single wakeup ends the wait; otherwise the loop
                    // re-checks running.
                    if( disabled == false) break;
                  }
                catch (InterruptedException e)
                  {
                    // The rethrown interrupt lands in the outer catch, which ends the wait and
                    // lets the worker continue.
                    throw unwrap(e);
                  }
              }
          }
        catch (InterruptedException e)
          {
            // interrupted while waiting: stop waiting
          }
        finally
          {
            stateLock.unlock();
          }
      }
    
    private static InterruptedException unwrap(InterruptedException e)
      { 
        return e; 
      }
  
    }
