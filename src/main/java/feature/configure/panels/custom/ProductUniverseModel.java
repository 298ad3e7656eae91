package feature.configure.panels.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jfix.SecurityType;

import trader.common.tag.TagType;

/**
 * The model of a product universe panel: the description of each exchange group, then a check box
 * for each product the panel supports. With the panel's "selected only" box ticked, only the groups
 * with a chosen product are shown.
 */
public class ProductUniverseModel
    extends UniverseTableModel<ProductGroupRow> {

  private final ProductUniversePanel panel;
  private final List<ProductGroupColumn> columns;

  public ProductUniverseModel(ProductUniversePanel panel) {
    this.panel = panel;
    List<ProductGroupColumn> list = new ArrayList<ProductGroupColumn>();
    list.add(new ProductGroupColumn(
                                    panel,
                                    TagType.DESCRIPTION.getText(),
                                    TagType.DESCRIPTION.getText(),
                                    ProductGroupDefinitionPanel.ColumnType.EXCHANGE_GROUP_DESCRIPTION,
                                    null,
                                    null));
    for( SecurityType product : panel.supportedProducts ) {
      list.add(new ProductGroupColumn(
                                      panel,
                                      product,
                                      ProductGroupDefinitionPanel.ColumnType.PRODUCT));
    }
    columns = Collections.unmodifiableList(list);
  }

  public List<ProductGroupColumn> getColumns() {
    return columns;
  }

  /** The rows the table shows: all of them, or with "selected only" those with a chosen product. */
  public List<ProductGroupRow> getVisibleRows() {
    if( !panel.isSelectedOnly() )
      return getRows();
    List<ProductGroupRow> visible = new ArrayList<ProductGroupRow>();
    for( ProductGroupRow row : getRows() ) {
      if( row.hasSelection() )
        visible.add(row);
    }
    return visible;
  }

  @Override
  public int getRowCount() {
    return getVisibleRows().size();
  }

  @Override
  public int getColumnCount() {
    return columns.size();
  }

  @Override
  public String getColumnName(int column) {
    return columns.get(column).getTitleAbbrevation();
  }

  @Override
  public Class<?> getColumnClass(int column) {
    return columns.get(column).supportedProduct() == null ? String.class : Boolean.class;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    ProductGroupRow row = getVisibleRows().get(rowIndex);
    SecurityType product = columns.get(columnIndex).supportedProduct();
    if( product == null )
      return row.getGroup().getDescription();
    return Boolean.valueOf(row.isSelected(product));
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    SecurityType product = columns.get(columnIndex).supportedProduct();
    return product != null && getVisibleRows().get(rowIndex).supports(product);
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    SecurityType product = columns.get(columnIndex).supportedProduct();
    if( product == null )
      return;
    getVisibleRows().get(rowIndex).setSelected(product, Boolean.TRUE.equals(value));
    fireTableCellUpdated(rowIndex, columnIndex);
  }
}
