/*
 * Runnable that captures one PropertyChangeEvent and, when run, fires it through its
 * EdtPropertyChangeSupport owner, so the event is delivered on whichever thread executes the
 * runnable.
 */
package jutils.thread;

import java.beans.PropertyChangeEvent;

class PropertyEventRunnable implements Runnable
  {
    final PropertyChangeEvent event;
    final EdtPropertyChangeSupport owner;

    PropertyEventRunnable(EdtPropertyChangeSupport owner, PropertyChangeEvent evt)
      {

        this.owner = owner;

        event = evt;
      }

    @Override
    public void run()
      {
        owner.firePropertyChange(event);
      }

  }
