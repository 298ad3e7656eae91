package feature.lineup.thumbmkt;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

/**
 * Ties the watchlist's row table to the thumbnail model: a row selected in the table is the
 * contract the chart follows, and a contract's row is repainted when its data changes.
 */
final class ThumbnailTableController {
    private final ThumbnailMarketModel target;
    private final SingleTickerRowTable table;

    ThumbnailTableController(ThumbnailMarketModel target, SingleTickerRowTable table) {
        this.target = target;
        this.table = table;
        table.getSelectionModel().addListSelectionListener(new RowSelectionListener(this));
    }

    SingleTickerRowTable getTable() {
        return table;
    }

    /** The model told of the rows selected in the table. */
    static ThumbnailMarketModel selectionTarget(ThumbnailTableController owner) {
        return owner.target;
    }

    /** Repaints the contract's row later, on the event thread. */
    void refresh(Instrument2 instrument) {
        SwingUtilities.invokeLater(new RefreshTask(this, instrument));
    }

    /** Repaints the contract's row; a contract without a row is left alone. */
    static void refresh(ThumbnailTableController owner, Instrument2 instrument) {
        int row = owner.table.getModel().findRow(instrument);
        if (row >= 0) {
            owner.table.getModel().fireTableRowsUpdated(row, row);
        }
    }
}
