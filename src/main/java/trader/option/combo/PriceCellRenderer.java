/*
 * Table renderer panel that lays out two labels on each side of a grey "x" separator by hand. The
 * table's RenderModel fills in the labels, and the renderer takes the table's font and background
 * each time.
 */
package trader.option.combo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.RenderModel;

/**
 * A renderer showing two values separated by an "x".
 */
class PriceCellRenderer extends JPanel implements TableCellRenderer {

  final JLabel rightLabel;
  final JLabel leftLabel;
  final JLabel separatorLabel;

  public PriceCellRenderer() {
    // Both labels start with sample text until the model renders real values.
    rightLabel = new JLabel("000.00");
    leftLabel = new JLabel("000.00");
    separatorLabel = new JLabel("x");

    // Null layout, so the children are placed only by the doLayout override.
    setLayout(null);
    rightLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    rightLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
    leftLabel.setHorizontalAlignment(SwingConstants.LEFT);
    leftLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    separatorLabel.setBorder(BorderFactory.createEmptyBorder(1, 2, 0, 2));
    separatorLabel.setForeground(Color.DARK_GRAY);

    add(rightLabel);
    add(separatorLabel);
    add(leftLabel);
  }

  @Override
  public void setFont(Font font) {
    super.setFont(font);
    Component[] control = getComponents();
    int count = control.length;
    String[] arr$ = OptionComboModel.getKeys();
    for (int i = 0; i < count; i++) {
      control[i].setFont(font);
      // When getKeys() is non-null, only the first child gets the font.
      if (arr$ != null) break;
    }
  }

  @Override
  public void doLayout() {
    Dimension box = this.getSize();
    Dimension gap = separatorLabel.getPreferredSize();
    box.width -= gap.width;
    // Example: width 101 with an 11-pixel separator gives 45 per label; the first label spans
    // 0..45, the separator 45..56 and the last label 56..101.
    box.width /= 2;
    rightLabel.setBounds(0, 0, box.width, box.height);
    separatorLabel.setBounds(box.width, 0, gap.width, box.height);
    leftLabel.setBounds(box.width + gap.width, 0, box.width, box.height);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    // Rendering runs under the table's tree lock, so the shared panel is not laid out while it is
    // being filled.
    synchronized (table.getTreeLock()) {
      // The table's model must be a RenderModel, or the cast throws.
      RenderModel model = (RenderModel) table.getModel();
      setFont(table.getFont());
      setBackground(table.getBackground());
      // Converts the view column to the model column, so renderCell gets the right column after
      // columns are moved.
      model.renderCell(table, this, row, table.convertColumnIndexToModel(column), isSelected, hasFocus);
    }
    return this;
  }
}
