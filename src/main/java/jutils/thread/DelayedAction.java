/*
 * Base for actions that run after a delay through an ActivityTimer or at once through Log.execute;
 * each schedule call first stops the timer armed by the previous call.
 */
package jutils.thread;

import jutils.Log;
import twslaunch.jutils.thread.ActivityTimer;

public abstract class DelayedAction implements Runnable
  {
    private int delayMs;
    private ActivityTimer timer;

    public DelayedAction(int delay)
      {
        delayMs = delay;
      }

    public void runNow()
      {
        schedule(delayMs);
      }

    public void schedule(int delay)
      {
        boolean disabled = ComponentAnimation.isDisabled();

        if( disabled )
          {
            if (timer != null)
              timer.stop();
          }
        else
          timer.stop();

        // With ComponentAnimation disabled, a positive delay only arms the timer. A delay of zero
        // or less, or the enabled path, also hands the action to Log.execute.
        if (delay > 0)
          {
            timer = ActivityTimer.start(delay, this);
            if( disabled )
            	return;
          }
        Log.execute(this);
      }

  }
