package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens to the table header: a release ends a column drag and commits the new column order, a
 * click on a sortable column sorts by it.
 */
class HeaderMouseListener extends MouseAdapter {
    final ExecTable table;

    HeaderMouseListener(final ExecTable table) {
        this.table = table;
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        ExecTable.onMouseReleasedOf(table);
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        if (e.isPopupTrigger() || e.getClickCount() != 1 || e.getButton() != MouseEvent.BUTTON1) {
            return;
        }
        final ColumnInfo info = table.getColumnInfoAt(e);
        if (info != null && info.isSortEnabled()) {
            table.getExecModel().toggleSort(info.getColId());
        }
    }
}
