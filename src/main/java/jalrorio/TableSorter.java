package jalrorio;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Sorts the rows of a base table's model by the column whose header is clicked; the rows keep the
 * model's order until then.
 */
public class TableSorter extends TableRowSorter<TableModel> {

  public TableSorter(TableModel model) {
    super(model);
  }
}
