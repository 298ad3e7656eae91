/*
 * Runnable that, when run, asks its ModalityChecker owner for its handler and calls handle(). The
 * handler is looked up at run time, not at construction.
 */
package jutils.thread;

class ProcessRunnable implements Runnable
  {
    final ModalityChecker owner;

    ProcessRunnable( final ModalityChecker owner )
      {
        super();
        this.owner = owner;
      }

    @Override
    public void run()
      {
        ModalityChecker.getHandler( owner ).handle();
      }

  }
