/*
 * Runnable that runs its DebouncedTask owner's task through DebouncedTask.invokeTask each time it
 * is executed.
 */
package jutils.thread;

class RunPacer implements Runnable
  {
    final DebouncedTask owner;

    RunPacer( final DebouncedTask owner )
      {
        super();
        this.owner = owner;
      }

    public void run()
      {
        DebouncedTask.invokeTask( owner );
      }

  }
