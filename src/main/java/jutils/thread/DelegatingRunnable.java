/*
 * Runnable that drains a ModalityChecker's queue through processQueue each time it is run.
 */
package jutils.thread;

class DelegatingRunnable implements Runnable
  {
    final ModalityChecker owner;

    DelegatingRunnable( final ModalityChecker owner )
      {
        super();
        this.owner = owner;
      }

    public void run()
      {
        ModalityChecker.processQueue( owner );
      }

    @Override
    public String toString()
      {
        // Prints as the owner, so a printed runnable shows which checker it serves.
        return owner.toString();
      }

  }
