/*
 * Runnable that PeriodicRunner posts to the Swing event thread; running it calls the owner's
 * runTask.
 */
package jutils.thread;

class EdtRunnable implements Runnable
  {
    final PeriodicRunner owner;

    EdtRunnable(PeriodicRunner owner)
      {
        this.owner = owner;
      }

    @Override
    public void run()
      {
        PeriodicRunner.invokeRunTask(owner);
      }

  }
