package feature.configure.panels.custom;

import feature.exchangegroup.ExchangeGroup;
import feature.productuniverse.permuniv.ProductGroupPreferences;
import feature.productuniverse.permuniv.ProductGroupUniverse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import jfix.SecurityType;

import trader.common.tag.TagType;

/**
 * The product groups as a one-column list, of which the user picks one. A group whose
 * preferences hold symbol families is in use: the first of these starts selected, and with
 * "selected only" ticked the list shows only those.
 */
public class ProductGroupListPanel
    extends ProductUniverseBasePanel {

  public ProductGroupListPanel(ProductUniverseOptions productUniverseOptions,
                               SecurityType[] supportedProducts) {
    super(
          productUniverseOptions,
          supportedProducts);
    getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  @Override
  protected GroupListModel getModel() {
    return (GroupListModel)super.getModel();
  }

  /** Shows the groups of the map, by name, and selects the first one in use. */
  public void setGroupPreferences(Map<ExchangeGroup, ProductGroupPreferences> groupPreferences) {
    List<GroupRow> rows = new ArrayList<GroupRow>(groupPreferences.size());
    for( Map.Entry<ExchangeGroup, ProductGroupPreferences> entry : groupPreferences.entrySet() ) {
      rows.add(new GroupRow(entry.getKey(), entry.getValue()));
    }
    rows.sort(Comparator.comparing(row -> row.group.getName()));
    getModel().setRows(rows);
    selectFirstInUse();
  }

  /** The group of the selected row, null when no row is selected. */
  public ExchangeGroup getSelectedGroup() {
    int row = getTable().getSelectedRow();
    return row < 0 ? null : getModel().getVisibleRow(row).group;
  }

  private void selectFirstInUse() {
    for( int row = 0; row < getModel().getRowCount(); row++ ) {
      if( getModel().getVisibleRow(row).isInUse() ) {
        getTable().setRowSelectionInterval(row, row);
        return;
      }
    }
  }

  @Override
  public void loadData() {
    setGroupPreferences(((ProductGroupUniverse)getProductUniverse().getUniverse()).getGroupMap());
  }

  /** The list only picks a group, so there is nothing to write back: it shows the rows again. */
  @Override
  public void refresh() {
    getModel().fireTableDataChanged();
    selectFirstInUse();
  }

  @Override
  protected void buildColumns() {
    TableColumn column = getTable().getColumnModel().getColumn(0);
    column.setPreferredWidth(getScrollPane().getViewport().getWidth());
    column.setCellRenderer(createCellRenderer());
    column.setHeaderRenderer(createHeaderRenderer());
  }

  @Override
  protected JTable createTable() {
    return new JTable(getModel());
  }

  @Override
  protected DefaultTableCellRenderer createCellRenderer() {
    return new DefaultTableCellRenderer();
  }

  @Override
  protected DefaultTableCellRenderer createHeaderRenderer() {
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
    return renderer;
  }

  @Override
  protected GroupListModel createModel() {
    return new GroupListModel(this);
  }

  /** A product group and the user's preferences for it. */
  static final class GroupRow
      implements UniverseRow {
    final ExchangeGroup group;
    final ProductGroupPreferences preferences;

    GroupRow(ExchangeGroup group, ProductGroupPreferences preferences) {
      this.group = group;
      this.preferences = preferences;
    }

    boolean isInUse() {
      return preferences != null && !preferences.getSymbolFamilies().isEmpty();
    }
  }

  /** The rows by group name; with "selected only" ticked, only the groups in use. */
  static final class GroupListModel
      extends UniverseTableModel<GroupRow> {
    private final ProductGroupListPanel panel;

    GroupListModel(ProductGroupListPanel panel) {
      this.panel = panel;
    }

    private List<GroupRow> visibleRows() {
      if( !panel.isSelectedOnly() ) {
        return getRows();
      }
      List<GroupRow> rows = new ArrayList<GroupRow>();
      for( GroupRow row : getRows() ) {
        if( row.isInUse() ) {
          rows.add(row);
        }
      }
      return rows;
    }

    GroupRow getVisibleRow(int row) {
      return visibleRows().get(row);
    }

    @Override
    public int getRowCount() {
      return visibleRows().size();
    }

    @Override
    public int getColumnCount() {
      return 1;
    }

    @Override
    public String getColumnName(int column) {
      return TagType.PRODUCT_GROUP_DIALOG_TITLE.getText();
    }

    @Override
    public Object getValueAt(int row, int column) {
      return getVisibleRow(row).group.getLongName();
    }
  }
}
