/*
 * TimerTask that fires its TimerRunnable owner when the java.util.Timer runs it.
 */
package jutils.thread;

import java.util.TimerTask;

class DelayedRunTask extends TimerTask
  {
    final TimerRunnable owner;

    DelayedRunTask(TimerRunnable owner)
      {
        this.owner = owner;
      }

    public void run()
      {
        boolean disabled = ComponentAnimation.isDisabled();        
        boolean scheduled = TimerRunnable.isScheduled(owner);
        if( disabled )
          {
            // When disabled, a paused owner that is not marked scheduled is skipped. Otherwise the
            // owner is marked scheduled before fire().
            if( scheduled == false && TimerRunnable.isPaused(owner) == true )
            	return;
            TimerRunnable.setScheduled(owner, true);
          }
        owner.fire();
      }

  }
