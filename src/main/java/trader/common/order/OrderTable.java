package trader.common.order;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumnModel;

import jclient.OpenOrder;
import jclient.OrderFilter;
import jclient.Position;
import jclient.RowBase;

import jtable.basic.TableColumns;

import trader.common.data.table.LayoutTableBase;

/**
 * A table of order rows.
 */
public class OrderTable extends LayoutTableBase {

    /**
     * The rows of an order table.
     */
    public static class Model extends jtable.basic.BranchFlags<RowBase> {

        public Model(TableColumns columns) {
            super(columns);
        }

        /**
         * @return the rows whose order passes the filter, in display order
         */
        public Position[] rows(OrderFilter filter) {
            List<Position> rows = new ArrayList<Position>();
            for (RowBase row : getRows()) {
                OpenOrder order = row.getOrder();
                if (   order != null
                    && filter.comply(order)) {
                    rows.add(row);
                }
            }
            return rows.toArray(new Position[rows.size()]);
        }
    }

    public OrderTable(Model model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    @Override
    public Model dataTableModel() {
        return (Model)super.dataTableModel();
    }
}
