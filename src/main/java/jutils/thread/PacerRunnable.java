/*
 * Runnable that runs its EdtThrottle owner's task through runTask when executed.
 */
package jutils.thread;

class PacerRunnable implements Runnable
  {
    final EdtThrottle owner;

    PacerRunnable( final EdtThrottle owner )
      {
        super();
        this.owner = owner;
      }

    @Override
    public void run()
      {
          owner.runTask();
      }

  }
