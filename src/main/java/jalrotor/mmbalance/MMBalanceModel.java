package jalrotor.mmbalance;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.TableColumnModel;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TableModel2;

/**
 * The rows of the money manager balance table: one account balance group a row, shown in the
 * columns of the balance layout.
 */
public class MMBalanceModel extends BranchFlags<AccountBalanceGroup> {

    public MMBalanceModel(TableModel2 columns) {
        super(columns);
    }

    /** The model's columns as the table lays them out. */
    public Columns columnModel() {
        return new Columns();
    }

    /** The group shown in the row, or null out of range. */
    public AccountBalanceGroup groupAt(int row, int column) {
        return getValueAt2(row, column);
    }

    /** The columns of the model, put in the order of their positions. */
    public class Columns {

        /**
         * Orders the balance columns by their position, the others after them as they stand, and
         * makes the Swing column model of that order.
         */
        public TableColumnModel sortColumns() {
            List<IColumn> sorted = new ArrayList<IColumn>();
            for (IColumn column : getColumns()) {
                sorted.add(column);
            }
            sorted.sort(Comparator.comparingInt(c -> c instanceof MMBalanceColumn
                    ? ((MMBalanceColumn) c).columnIndex() : Integer.MAX_VALUE));
            TableModel2 columns = new TableModel2();
            for (IColumn column : sorted) {
                columns.add(column);
            }
            setColumns(columns);
            return columns.createColumnModel();
        }
    }
}
