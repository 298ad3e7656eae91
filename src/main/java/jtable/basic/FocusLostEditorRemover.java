package jtable.basic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.SwingUtilities;

/**
 * Watches the permanent focus owner and, when the focus moves out of a table that is editing,
 * has the table check its editor a little later.
 */
public class FocusLostEditorRemover implements PropertyChangeListener {
    private static final String PERMANENT_FOCUS_OWNER = "permanentFocusOwner";

    private final ActiveTable table;

    public FocusLostEditorRemover(ActiveTable table) {
        this.table = table;
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(PERMANENT_FOCUS_OWNER, this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (!table.isEditing()) {
            return;
        }
        Object owner = e.getNewValue();
        if (owner instanceof Component && (owner == table || SwingUtilities.isDescendingFrom((Component) owner, table))) {
            return;
        }
        table.scheduleEditorCheck();
    }

    /** Stops watching the focus. */
    public void remove() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(PERMANENT_FOCUS_OWNER, this);
    }
}
