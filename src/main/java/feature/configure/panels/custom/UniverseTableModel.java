package feature.configure.panels.custom;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The table model of a product universe panel: one row a product group, in the order set. The
 * columns are the subclass's.
 */
public abstract class UniverseTableModel<R extends UniverseRow>
    extends AbstractTableModel {

  private List<R> rows = new ArrayList<R>();

  public List<R> getRows() {
    return rows;
  }

  /** Replaces the rows and tells the table. */
  public void setRows(List<R> rows) {
    this.rows = new ArrayList<R>(rows);
    fireTableDataChanged();
  }

  @Override
  public int getRowCount() {
    return rows.size();
  }
}
