package trader.common.quote;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Lays the quote table out again when its rows change, so that its height follows the number of
 * rows up to the row limit.
 */
class RowCountLayoutListener implements TableModelListener {
    final QuoteTable table;

    RowCountLayoutListener(QuoteTable quoteTable) {
        this.table = quoteTable;
    }

    @Override
    public void tableChanged(TableModelEvent event) {
        if (event.getType() != TableModelEvent.UPDATE || event.getLastRow() == Integer.MAX_VALUE
                || event.getFirstRow() == TableModelEvent.HEADER_ROW) {
            table.revalidate();
        }
    }
}
