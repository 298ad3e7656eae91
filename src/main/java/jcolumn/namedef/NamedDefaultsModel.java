package jcolumn.namedef;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The named order defaults a page can use, for a combo box. Listeners hear when the list of
 * names is replaced.
 */
public class NamedDefaultsModel extends DefaultComboBoxModel<Object> {

    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    public void addListener(ChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** Replaces the names, keeping the selection when it is still among them. */
    public void setDefaults(List<?> names) {
        Object selected = getSelectedItem();
        removeAllElements();
        if (names != null) {
            for (Object name : names) {
                addElement(name);
            }
        }
        if (selected != null && getIndexOf(selected) >= 0) {
            setSelectedItem(selected);
        }
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener l : listeners) {
            l.stateChanged(event);
        }
    }
}
