/*
 * EventListenerList that rejects a listener already registered under the same class, compared with
 * equals, and delivers ChangeEvents to the registered ChangeListeners.
 */
package jutils;

import java.util.EventListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class ChangeListenerList extends EventListenerList {
    public void addChangeListener(ChangeListener ell) {
        if (!containsListener(ChangeListener.class, ell)) {
            add(ChangeListener.class, ell);
        }
    }

    @Override
    public <T extends EventListener> void add(Class<T> clazz, T ell) {
        if (!containsListener(clazz, ell)) {
            super.add(clazz, ell);
        }
    }

    private <T extends EventListener> boolean containsListener(Class<T> clazz, T ell) {
        // listenerList holds alternating class and listener entries, hence the step of two from
        // the last pair.
        for (int i = this.listenerList.length - 2; i >= 0; i -= 2) {
            if (this.listenerList[i] == clazz && this.listenerList[i + 1].equals(ell)) {
                return true;
            }
        }
        return false;
    }

    public void removeChangeListener(ChangeListener ell) {
        remove(ChangeListener.class, ell);
    }

    public void fireChangeEvent(ChangeEvent evt) {
        notifyListeners(ChangeListener.class, evt);
    }

    /**
     * With launch args set, each listener gets the event in registration order; with null args
     * only the first one does. Listeners are cast to ChangeListener, so c must be ChangeListener
     * or a subtype.
     */
    public void notifyListeners(Class c, ChangeEvent evt) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        EventListener[] listeners = getListeners(c);
        for (int i = 0; i < listeners.length; i++) {
            ((ChangeListener) listeners[i]).stateChanged(evt);
            if (launchArgs == null) {
                break;
            }
        }
    }
}
