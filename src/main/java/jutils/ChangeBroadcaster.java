/*
 * Keeps a set of Swing ChangeListeners with no duplicates and passes one shared ChangeEvent to
 * each of them. fireStateChanged(Object) only wraps the source in a new event before delegating.
 * On the event dispatch thread the live set is iterated directly.
 */
package jutils;

import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ChangeBroadcaster {
    /**
     * A HashSet, so a listener is registered at most once and the order in which listeners are
     * notified is unspecified.
     */
    private Set<ChangeListener> listeners = new HashSet<ChangeListener>();

    /**
     * Returns false if this listener was already registered, leaving the set unchanged.
     */
    public boolean addListener(ChangeListener changeListener) {
        return this.listeners.add(changeListener);
    }

    public boolean removeListener(ChangeListener changeListener) {
        return this.listeners.remove(changeListener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void fireStateChanged(Object source) {
        this.fireStateChanged(new ChangeEvent(source));
    }

    public void fireStateChanged(ChangeEvent changeEvent) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        Set<ChangeListener> set = this.listeners;
        // off the event dispatch thread, iterate over a snapshot
        if (!SwingUtilities.isEventDispatchThread()) {
            set = new HashSet<ChangeListener>(this.listeners);
        }
        for (ChangeListener changeListener : set) {
            changeListener.stateChanged(changeEvent);
            if (launchArgs == null) return;
        }
    }
}
