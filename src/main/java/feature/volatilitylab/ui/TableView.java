package feature.volatilitylab.ui;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A volatility lab chart's values as a table: one row per value the subclass lists, under the
 * columns it names.
 */
public abstract class TableView extends JPanel {
  private final DefaultTableModel model;

  protected TableView(String... columns) {
    super(new BorderLayout());
    this.model = new DefaultTableModel(columns, 0);
    add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
  }

  /** Shows the given rows in place of the ones shown. */
  public void setRows(List<Object[]> rows) {
    model.setRowCount(0);
    for (Object[] row : rows) {
      model.addRow(row);
    }
  }

  public int getRowCount() {
    return model.getRowCount();
  }

  public Object getValueAt(int row, int column) {
    return model.getValueAt(row, column);
  }
}
