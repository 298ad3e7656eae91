package jclient.popup;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JTable;

import jcolumn.Column;

import jtable.basic.ActiveTable;

/**
 * A check item of a table menu that acts on the clicked table. Each time the menu shows, the
 * item is pointed at the table: it shows only where it applies, checked while its state holds,
 * and runs its action when chosen.
 */
public abstract class PopupAction extends JCheckBoxMenuItem {

    private ActiveTable table;
    private Column column;

    protected PopupAction(String text) {
        super(text);
        addActionListener(e -> {
            if (getTargetTable() != null && isApplicable()) {
                performAction();
            }
        });
    }

    protected abstract Icon getMenuIcon();

    /**
     * @return true if the item acts on the target table
     */
    protected abstract boolean isApplicable();

    /**
     * @return true while the item's state holds on the target table
     */
    public abstract boolean isChecked();

    /** Runs the item's action on the target table. */
    protected abstract void performAction();

    protected abstract String getActionKey();

    protected abstract String getDescription();

    /**
     * @return the clicked table, or null when it is not a table
     */
    protected JTable getTargetTable() {
        Object t = table;
        return t instanceof JTable ? (JTable) t : null;
    }

    protected Column getColumn() {
        return column;
    }

    /**
     * Points the item at the clicked table and column.
     */
    public void update(ActiveTable table, Column column) {
        this.table = table;
        this.column = column;
        boolean applicable = getTargetTable() != null && isApplicable();
        setVisible(applicable);
        if (applicable) {
            setIcon(getMenuIcon());
            setSelected(isChecked());
            setActionCommand(getActionKey());
            String description = getDescription();
            setToolTipText(description == null || description.isEmpty() ? null : description);
        }
    }
}
