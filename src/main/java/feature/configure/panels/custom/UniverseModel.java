package feature.configure.panels.custom;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The table model of the product universe definition: a row per underlying product, a column per
 * ProductUniverseDefinitionPanel.Columns.
 */
public class UniverseModel extends AbstractTableModel {
  private static final long serialVersionUID = 1L;
  private final List<ProductRow> rows;

  public UniverseModel(List<ProductRow> rows) {
    this.rows = rows;
  }

  public List<ProductRow> getRows() {
    return rows;
  }

  @Override
  public int getRowCount() {
    return rows.size();
  }

  @Override
  public int getColumnCount() {
    return ProductUniverseDefinitionPanel.Columns.values().length;
  }

  @Override
  public String getColumnName(int column) {
    return ProductUniverseDefinitionPanel.Columns.getColumn(column).getTitle();
  }

  @Override
  public Class<?> getColumnClass(int column) {
    return ProductUniverseDefinitionPanel.Columns.getColumn(column).columnType() == ProductUniverseDefinitionPanel.ColumnType.DESCRIPTION
        ? String.class : Boolean.class;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    ProductRow row = rows.get(rowIndex);
    ProductUniverseDefinitionPanel.Columns column = ProductUniverseDefinitionPanel.Columns.getColumn(columnIndex);
    switch (column.columnType()) {
      case IMUL:
        return Boolean.valueOf(row.isAll());
      case UNDERLYING:
        return Boolean.valueOf(row.getChecked());
      case DERIVATIVE:
        return Boolean.valueOf(row.isSelected(column.supportedProduct()));
      default:
        return row.getProduct().getDisplayName();
    }
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    ProductUniverseDefinitionPanel.Columns column = ProductUniverseDefinitionPanel.Columns.getColumn(columnIndex);
    return column.columnType() == ProductUniverseDefinitionPanel.ColumnType.IMUL
        || ProductRow.isApplicable(rows.get(rowIndex), column);
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    ProductRow row = rows.get(rowIndex);
    ProductUniverseDefinitionPanel.Columns column = ProductUniverseDefinitionPanel.Columns.getColumn(columnIndex);
    boolean state = Boolean.TRUE.equals(value);
    switch (column.columnType()) {
      case IMUL:
        ProductRow.applyToggle(row, state);
        break;
      case UNDERLYING:
        SilentRowUpdater.applyRow(this, row, state);
        break;
      case DERIVATIVE:
        SilentRowUpdater.applyRow(this, row, column.supportedProduct(), state);
        break;
      default:
        return;
    }
    fireTableCellUpdated(rowIndex, columnIndex);
  }
}
