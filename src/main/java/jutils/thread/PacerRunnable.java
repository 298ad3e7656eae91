package jutils.thread;

/**
 * Runnable that calls the owner's runTask.
 */
class PacerRunnable implements Runnable
  {
    final ReportListener owner;

    PacerRunnable( final ReportListener owner )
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
