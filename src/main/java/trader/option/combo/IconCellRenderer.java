/*
 * Renders every cell it is used for as the same centred delete icon. The value, the selection, the
 * focus and the position are ignored, and the one label instance is returned each time.
 */
package trader.option.combo;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import trader.common.IconCatalog;

class IconCellRenderer extends JLabel implements TableCellRenderer {

  final DeleteColumn column;

  IconCellRenderer(DeleteColumn column) {
    super();
    this.column = column;
    this.setHorizontalAlignment(SwingConstants.CENTER);
    this.setIcon(IconCatalog.DELETE.getIcon());
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    return this;
  }
}
