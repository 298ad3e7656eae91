/*
 * Routes mouse releases on the clearing table to the ClearingHost. mouseReleased forwards to
 * mouseClicked, which ignores real click events and acts only on releases over the selected row.
 * mouseExited clears action rollover and repaints rows in hover mode.
 */
package feature.clearing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

class TableClickListener extends MouseAdapter {
    final ClearingHost model;
    final ClearingTable table;

    TableClickListener(ClearingTable table, ClearingHost model) {
        super();
        this.table = table;
        this.model = model;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // The release that precedes every click has already been handled by mouseReleased.
        if (event.getID() == MouseEvent.MOUSE_CLICKED) {
            return;
        }
        int rowIndex = table.rowAtPoint(event.getPoint());
        int columnIndex = table.columnAtPoint(event.getPoint());
        // Points outside any row give -1; releases on rows other than the selected one do nothing.
        if (rowIndex < 0) {
            return;
        }
        if (rowIndex != table.getSelectedRow()) {
            return;
        }
        // Outside hover mode, a selector cell fires the click when the row is clickable and
        // otherwise only marks the row as hovered. Action-button cells are ignored here, and any
        // other cell fires the click.
        if (!model.isHoverMode()) {
            TableCellRenderer cellRenderer = table.getCellRenderer(rowIndex, columnIndex);
            if (cellRenderer == ClearingTable.selectorRenderer()) {
                if (model.isClickable(rowIndex, model.hasSelectorColumn())) {
                    model.onCellClicked(rowIndex, columnIndex, table, event);
                }
                else {
                    table.setHoverRow(rowIndex);
                }
                return;
            }
            cellRenderer = table.getCellRenderer(rowIndex, columnIndex);
            if (cellRenderer instanceof ActionCellRenderer) {
                return;
            }
            model.onCellClicked(rowIndex, columnIndex, table, event);
            return;
        }
        // In hover mode the click fires only for clickable rows, with the selector flag true only
        // for column 0 of a table that has a selector column.
        if (model.isClickable(rowIndex, model.hasSelectorColumn() && columnIndex == 0)) {
            model.onCellClicked(rowIndex, columnIndex, table, event);
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        mouseClicked(event);
    }

    @Override
    public void mouseExited(MouseEvent event) {
        int rowIndex = table.rowAtPoint( event.getPoint() );
        int columnIndex = table.columnAtPoint( event.getPoint() );
        if ( rowIndex < 0 ) {
            // The row-count check keeps the update range 0 to count-1 from going negative on an
            // empty table.
            if ( model.isHoverMode() && table.getRowCount() > 0 ) {
                model.actionRenderer().resetActions();
                model.fireTableRowsUpdated( 0, table.getRowCount() - 1 );
            }
            return;
        }
        if ( model.isHoverMode() && model.isClickable( rowIndex, model.hasSelectorColumn() && columnIndex == 0 )) {
            model.actionRenderer().resetActions();
            model.fireTableRowsUpdated( rowIndex, rowIndex);
        }
    }
}
