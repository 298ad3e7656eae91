package trader.common.quote;

import jclient.Quotable;

import jutils.Log;

/**
 * Shows the rows of the quote table again after the access level of an option quote changed.
 */
class AccessLevelRefresh implements Runnable {
    final QuoteTable table;
    final Quotable quotable;

    AccessLevelRefresh(QuoteTable quoteTable, Quotable changed) {
        this.table = quoteTable;
        this.quotable = changed;
    }

    @Override
    public void run() {
        Log.debug("Access level changed: " + quotable);
        QuoteTableModel model = table.quoteTableModel();
        if (model.getRowCount() > 0) {
            model.fireTableRowsUpdated(0, model.getRowCount() - 1);
        }
    }
}
