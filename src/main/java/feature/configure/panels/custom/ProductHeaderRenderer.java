package feature.configure.panels.custom;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a column title of a product universe table: the short title, centred, with the full title
 * as its tool tip. The font is the one given, or the table header's when none is.
 */
public class ProductHeaderRenderer
    extends DefaultTableCellRenderer {

  private static final long serialVersionUID = 1L;
  final ProductUniversePanel panel;
  private final Font font;

  public ProductHeaderRenderer(ProductUniversePanel panel, Font font) {
    this.panel = panel;
    this.font = font;
    setHorizontalAlignment(SwingConstants.CENTER);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column) {
    ProductGroupColumn col = panel.getModel().getColumns().get(table.convertColumnIndexToModel(column));
    setText(col.getTitleAbbrevation());
    setToolTipText(col.getTitle());
    setFont(font != null ? font : table.getTableHeader().getFont());
    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    return this;
  }
}
