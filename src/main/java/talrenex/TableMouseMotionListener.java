package talrenex;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Shows the hand cursor over the cells that act on a click: the expand column (0), the refresh
 * column (1), the trailing key (25) and the row's action column (50).
 */
class TableMouseMotionListener extends MouseMotionAdapter {
    final ExecTable table;

    TableMouseMotionListener(final ExecTable table) {
        this.table = table;
    }

    @Override
    public void mouseMoved(final MouseEvent e) {
        final int column = table.columnAtPoint(e.getPoint());
        int cursor = Cursor.DEFAULT_CURSOR;
        if (column != -1 && table.rowAtPoint(e.getPoint()) != -1) {
            final ColumnInfo info = table.getColumnInfoAt(e);
            if (info != null) {
                switch (info.getColId()) {
                    case 0:
                    case 1:
                    case 25:
                    case 50:
                        cursor = Cursor.HAND_CURSOR;
                        break;
                    default:
                        break;
                }
            }
        }
        table.setCursor(Cursor.getPredefinedCursor(cursor));
    }
}
