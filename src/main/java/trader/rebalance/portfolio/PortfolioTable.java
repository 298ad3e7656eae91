package trader.rebalance.portfolio;

import javax.swing.table.TableColumnModel;

import jclient.RowBase;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;

/**
 * The table of the rebalance tool's portfolio rows. A row whose quote came new or went stale is
 * shown anew.
 */
public class PortfolioTable extends MouseHandler<RowBase> {

    public PortfolioTable(BranchFlags<RowBase> model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public void processOverlineChange(RowBase row) {
        BranchFlags<RowBase> rows = branchFlags();
        int index = rows == null ? -1 : rows.indexOfRow(row);
        if (index >= 0) {
            rows.updateRow(index);
        }
    }
}
