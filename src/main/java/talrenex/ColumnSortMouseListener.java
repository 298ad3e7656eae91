/*
 * Handles mouse clicks on an ExecTable header: a left click on a sortable column toggles that
 * column's sort in the table's model, repaints the header so the indicator updates, and resorts
 * the rows. Mouse releases are passed to ExecTable.onMouseReleasedOf.
 */
package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ColumnSortMouseListener extends MouseAdapter
{
    final ExecTable table;
    
    ColumnSortMouseListener(final ExecTable table) {
        super();
        this.table = table;
    }
    
    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        final int v = ControlFlags.secondary();
        if (SwingUtilities.isLeftMouseButton(mouseEvent)) {
            final ColumnInfo columnInfoAt = this.table.getColumnInfoAt(mouseEvent);
            if (v != 0 || columnInfoAt == null) {
                // Clicks that fall outside any column end here, before the column is read.
                if (columnInfoAt == null) {
                    return;
                }
            }
            int sortEnabled = columnInfoAt.isSortEnabled() ? 1 : 0;
            if (v != 0) {
                if (sortEnabled == 0) {
                    return;
                }
                // From here the click count decides the toggle, so any click of one or more on a
                // sortable column flips its sort.
                sortEnabled = mouseEvent.getClickCount();
            }
            if (sortEnabled >= 1) {
                ExecTable.getModelOf(this.table).toggleSort(columnInfoAt.getColId());
                this.table.getTableHeader().repaint();
            }
            ExecTable.getModelOf(this.table).resort();
        }
    }
    
    @Override
    public void mouseReleased(final MouseEvent mouseEvent) {
        ExecTable.onMouseReleasedOf(this.table);
    }
}
