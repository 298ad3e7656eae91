package jalrorio;

import javax.swing.JTable;

/**
 * A table over the model of its sorter, shown in the given columns.
 */
public class BaseTable extends JTable {
  private static final long serialVersionUID = 1L;

  /**
   * @param columns the columns the table shows
   * @param sorter the sorter of the table's rows, over the table's model
   * @param createColumns true to fill the columns from the model (again when its structure
   *          changes), false when the caller adds them
   */
  public BaseTable(OrderEntry columns, TableSorter sorter, boolean createColumns) {
    super(sorter.getModel(), columns);
    setAutoCreateColumnsFromModel(createColumns);
    setRowSorter(sorter);
  }
}
