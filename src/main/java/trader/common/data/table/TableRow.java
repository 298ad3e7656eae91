package trader.common.data.table;

import jclient.RowBase;

/**
 * A row of a trading table that shows its data again on request.
 */
public class TableRow extends RowBase {

    public TableRow(Object model) {
        super(model);
    }

    /**
     * Shows the row's current market data again.
     */
    public void refresh() {
        recordChanged();
    }
}
