package jalrotor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.ModelRecord;

/**
 * The table of the option model's records: a ModelRecordListener hands it each record that
 * changes; a new record adds a row, a known one repaints its row.
 */
class ModelRecordTableModel extends AbstractTableModel {
  private final List<ModelRecord> records = new ArrayList<ModelRecord>();

  static void handleRecord(ModelRecordTableModel table, ModelRecord record) {
    int row = table.records.indexOf(record);
    if (row < 0) {
      table.records.add(record);
      row = table.records.size() - 1;
      table.fireTableRowsInserted(row, row);
    } else {
      table.fireTableRowsUpdated(row, row);
    }
  }

  @Override
  public int getRowCount() {
    return records.size();
  }

  @Override
  public int getColumnCount() {
    return 1;
  }

  @Override
  public Object getValueAt(int row, int column) {
    return records.get(row);
  }
}
