package jcolumn;

import javax.swing.SwingUtilities;

import jclient.Position;

import jtable.basic.BranchFlags;

/**
 * Runs when the VWAP algo parameters of an order have been loaded: the row that chose VWAP is
 * repainted on the event thread so the loaded parameters show.
 */
public class VwapLoadListener implements Runnable {

    private final OrderTypeColumn column;
    private final BranchFlags rows;
    private final Position position;
    private volatile boolean loaded;

    public VwapLoadListener(OrderTypeColumn column, BranchFlags rows, Position position) {
        this.column = column;
        this.rows = rows;
        this.position = position;
    }

    public OrderTypeColumn getColumn() {
        return column;
    }

    public Position getPosition() {
        return position;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void run() {
        loaded = true;
        if (rows == null) {
            return;
        }
        if (SwingUtilities.isEventDispatchThread()) {
            refresh();
        } else {
            SwingUtilities.invokeLater(this::refresh);
        }
    }

    private void refresh() {
        int index = position == null ? -1 : rows.rowIndexOf(position);
        if (index >= 0) {
            rows.fireTableRowsUpdated(index, index);
        } else {
            rows.fireTableDataChanged();
        }
    }
}
