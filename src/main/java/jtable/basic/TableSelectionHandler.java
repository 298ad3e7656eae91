package jtable.basic;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Follows the row selection of a table: when it settles, it tells whether the selection grew or
 * shrank and keeps the lead row in view.
 */
public class TableSelectionHandler implements ListSelectionListener {
    protected final JComponent component;
    private int selectedCount;

    public TableSelectionHandler(JComponent component) {
        this.component = component;
        if (component instanceof JTable) {
            JTable table = (JTable) component;
            table.getSelectionModel().addListSelectionListener(this);
            selectedCount = table.getSelectedRowCount();
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting() || !(component instanceof JTable)) {
            return;
        }
        JTable table = (JTable) component;
        int count = table.getSelectedRowCount();
        boolean expand = count > selectedCount;
        boolean contract = count < selectedCount;
        selectedCount = count;
        onSelectionChange(table, expand, contract);
    }

    /** Scrolls the lead row of the selection into view. */
    protected void onSelectionChange(JTable table, boolean expand, boolean contract) {
        int lead = table.getSelectionModel().getLeadSelectionIndex();
        if (lead >= 0 && lead < table.getRowCount()) {
            Rectangle cell = table.getCellRect(lead, 0, true);
            table.scrollRectToVisible(cell);
        }
    }
}
