package jutils.thread;

import java.util.TimerTask;

/**
 * Timer task that forwards each tick to the owner's runOnEdt, which decides whether to post work
 * to the Swing event thread.
 */
class AnimationTask2 extends TimerTask
  {
    final PeriodicRunner owner;

    private AnimationTask2(PeriodicRunner owner)
      {
        this.owner = owner;
      }

    @Override
    public void run()
      {
        PeriodicRunner.invokeRunOnEdt(owner);
      }

    /**
     * The second argument is ignored; it only selects this constructor.
     */
    AnimationTask2(PeriodicRunner owner, EdtRunnable unused)
      {
        this(owner);
      }

  }
