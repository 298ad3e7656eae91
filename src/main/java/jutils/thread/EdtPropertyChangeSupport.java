/*
 * Delivers property change events only on the Swing event dispatch thread. Calls from other
 * threads are wrapped and added to the dispatcher's flush queue, and calls on that thread fire
 * listeners at once.
 */
package jutils.thread;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;

class EdtPropertyChangeSupport extends PropertyChangeSupport {
	final EdtDispatcher owner;

	EdtPropertyChangeSupport(EdtDispatcher owner, Object obj) {
		super(obj);
		this.owner = owner;
	}

	@Override
	public void firePropertyChange(PropertyChangeEvent evt) {
		if (!SwingUtilities.isEventDispatchThread()) {
			EdtDispatcher.getFlushQueue().add(new PropertyEventRunnable(this, evt));
			return;
		}

		super.firePropertyChange(evt);
	}
}
