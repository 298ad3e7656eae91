package feature.configure.panels.custom;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the description of an exchange group, with the long description as its tool tip.
 */
public class ProductCellRenderer
    extends DefaultTableCellRenderer {

  private static final long serialVersionUID = 1L;
  final ProductUniversePanel panel;

  public ProductCellRenderer(ProductUniversePanel panel) {
    this.panel = panel;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column) {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    setToolTipText(value == null ? null : value.toString());
    return this;
  }
}
