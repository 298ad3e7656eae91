/*
 * TimerTask that PeriodicRunner schedules at a fixed rate; each tick calls invokeRunOnEdt, which
 * may post the owner's task to the Swing event thread.
 */
package jutils.thread;

import java.util.TimerTask;

class PeriodicTickTask extends TimerTask
  {
    final PeriodicRunner owner;

    private PeriodicTickTask(PeriodicRunner owner)
      {
        this.owner = owner;
      }

    @Override
    public void run()
      {
        PeriodicRunner.invokeRunOnEdt(owner);
      }

    /**
     * The second argument is ignored; this constructor just delegates to the private one.
     */
    PeriodicTickTask(PeriodicRunner owner, EdtRunnable unused)
      {
        this(owner);
      }

  }
