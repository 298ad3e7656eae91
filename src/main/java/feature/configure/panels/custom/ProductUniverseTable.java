package feature.configure.panels.custom;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The table of a product universe panel: one group selectable at a time, its texts drawn by the
 * panel's cell renderer and its column titles by the panel's header renderer.
 */
public class ProductUniverseTable
    extends JTable {

  private static final long serialVersionUID = 1L;

  public ProductUniverseTable(ProductUniverseBasePanel panel, UniverseTableModel<?> model) {
    super(model);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getTableHeader().setReorderingAllowed(false);
    setDefaultRenderer(String.class, panel.createCellRenderer());
    getTableHeader().setDefaultRenderer(panel.createHeaderRenderer());
  }
}
