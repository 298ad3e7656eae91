package jutils.thread;

/**
 * Runnable that calls the owner's task.
 */
class RunPacer implements Runnable
  {
    final CommandBase owner;

    RunPacer( final CommandBase owner )
      {
        super();
        this.owner = owner;
      }

    public void run()
      {
        CommandBase.invokeTask( owner );
      }

  }
