package qmor;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Follows the model of the table under a {@link TableCellOverlay}: once the overlay's row is gone
 * from the table, the overlay is destroyed; while it is there, the overlay is repainted with it.
 */
final class OverlayModelListener implements TableModelListener {
    private final TableCellOverlay overlay;

    OverlayModelListener(TableCellOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        JTable table = TableCellOverlay.tableOf(overlay);
        if (table == null) {
            return;
        }
        if (TableCellOverlay.rowOf(overlay) >= table.getModel().getRowCount()) {
            overlay.destroy();
        } else {
            overlay.repaint();
        }
    }
}
