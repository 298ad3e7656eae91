package trader.common.data.table;

import javax.swing.table.TableColumnModel;

import jclient.RowBase;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;

/**
 * A table of trading rows, shown from the row model that it was built on.
 */
public class TableComponent extends MouseHandler<RowBase> {

    public TableComponent(BranchFlags<RowBase> model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    /**
     * @return the row model that the table shows
     */
    public BranchFlags<RowBase> dataTableModel() {
        return getBranchModel();
    }
}
