/*
 * Tracks the pointer over the clearing table. A move sets the hover row and passes the cell to the
 * host's onCellHovered. A drag also makes the row under the pointer the single selected row.
 */
package feature.clearing;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TableMotionListener extends MouseMotionAdapter {
    final ClearingHost model;
    final ClearingTable table;

    TableMotionListener(ClearingTable table, ClearingHost model) {
        this.table = table;
        this.model = model;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        selectRowAt( event.getPoint(), false);
        int rowIndex = table.rowAtPoint( event.getPoint() );
        int columnIndex = table.columnAtPoint( event.getPoint() );
        // rowIndex is -1 here when the pointer is outside the rows, and it is still passed on.
        model.onCellHovered( rowIndex, columnIndex, table, event );
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        selectRowAt( e.getPoint(), true );
    }

    private void selectRowAt(Point point, boolean isDrag) {
        int rowIndex = table.rowAtPoint( point );
        // Points outside the rows leave hover and selection unchanged.
        if ( rowIndex < 0 ) {
            return;
        }
        if ( rowIndex >= table.getRowCount() ) {
            return;
        }

        table.setHoverRow( rowIndex );
        if ( !isDrag ) {
            return;
        }
        table.getSelectionModel().setSelectionInterval( rowIndex, rowIndex);
    }
}
