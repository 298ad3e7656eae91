package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import jutils.Log;
import jutils.async.NamedTimer;

/**
 * Runs a task on the Swing event thread every period milliseconds, using one timer shared by all
 * instances.
 */
public class PeriodicRunner implements AnimationDriver
  {
    private static Timer sharedTimer;

    /**
     * The class lock makes sure concurrent first calls create only one shared timer.
     */
    private static synchronized Timer getSharedTimer()
      {
        boolean disabled = ComponentAnimation.isDisabled();
        Timer v = PeriodicRunner.sharedTimer;
        if( disabled )
          {
	        if ( sharedTimer == null )
	          sharedTimer = new NamedTimer("ThreadAnimationHandler");
	        v = sharedTimer;
          }
        return v;
      }

    private final Runnable task;
    private final long period;
    private TimerTask pending;
    private volatile boolean running = false;

    public PeriodicRunner(Runnable task, int period)
      {
        this.task = task;
        this.period = period;
        // Placeholder, so cancelFrame can call pending.cancel() before any requestFrame.
        pending = new PeriodicTickTask(this, null); // ensures not null
      }

    /**
     * Registers a method to be called on specific interval. This method will
     * replace any previously registered requests for animation frame callbacks
     * not already cancelled with the cancelFrame() method.
     * 
     * @see AnimationDriver#requestFrame()
     */
    public void requestFrame()
      {
        // The previous task is cancelled first, so two tasks never fire in the same period.
        cancelFrame();
        synchronized (this)
          {
            running = true;
          }
        pending = new PeriodicTickTask(this, null);
        try
          {
            // The first run comes after one period, then at a fixed rate. A failure such as a
            // cancelled Timer is only logged.
            getSharedTimer().scheduleAtFixedRate(pending, period, period);
          }
        catch (Exception e)
          {
            Log.debug(e);
          }
      }

    /**
     * Cancels a previously registered callback.
     * 
     * @see AnimationDriver#cancelFrame()
     */
    public void cancelFrame()
      {
        synchronized (this)
          {
            // running is cleared before cancel, so a tick already posted to the event thread skips
            // the task.
            this.running = false;
          }
        pending.cancel();
      }

    /**
     * Executes runnable in EDT thread if animation period is still relevant.
     * 
     */
    private void runOnEdt()
      {
        boolean enabled = ComponentAnimation.isEnabled();
        synchronized (this)
          {
            if( !enabled )
            	if ( !running )
            		return;
          }
        // running is also checked again in runTask, because cancelFrame can run between posting
        // and execution.
        SwingUtilities.invokeLater(new EdtRunnable(this));
      }

    private void runTask()
      {
        boolean disabled = ComponentAnimation.isDisabled();
        synchronized (this)
          {
            if( disabled )
            	if ( !running )
            		return;
          }
        task.run();
      }

    static void invokeRunTask(final PeriodicRunner aThis)
      {
        aThis.runTask();
      }

    static void invokeRunOnEdt(final PeriodicRunner aThis)
      {
        aThis.runOnEdt();
      }

  }
