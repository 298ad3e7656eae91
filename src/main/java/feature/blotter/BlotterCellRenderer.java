/*
 * Renders every cell as the sort label, ignoring the cell value, centred and coloured by whether
 * column sorting is enabled. It picks the short label when the full one is wider than the sort
 * column, and, while the table is on screen, records the table's screen position as the drag point
 * and moves the drag origin down by one row height.
 */
package feature.blotter;

import java.awt.Color;
import java.awt.Component;
import java.awt.IllegalComponentStateException;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jutils.SwingUtil;
import jutils.ThemeColors;

import trader.common.tag.TagType;

final class BlotterCellRenderer extends DefaultTableCellRenderer
{

  @Override
  public Component getTableCellRendererComponent(JTable table,
    Object value,
    boolean isSelected,
    boolean hasFocus, int row, int col)
  {
    // Without sorting the background is null, so the component's default applies, and the text is
    // white.
    Color background = ColumnSortRenderer.isSortingEnabled() ? ThemeColors.headerBackground : null;
    Color foreground = ColumnSortRenderer.isSortingEnabled() ? ThemeColors.headerForeground : Color.WHITE;
    if (table != null)
    {
      if (this instanceof JLabel)
      {
        int titleWidth = getFontMetrics(getFont()).stringWidth(
          TagType.SORT_LABEL.getText());

        setBackground(background);
        setForeground(foreground);

        setHorizontalAlignment(SwingConstants.CENTER);

        // use the short label when the full one does not fit
        value = titleWidth > ColumnSortRenderer.getColumnWidth()
                     ? TagType.SORT_LABEL_SHORT.getText()
                     : TagType.SORT_LABEL.getText();

        setValue(value);
        // getLocationOnScreen throws IllegalComponentStateException if the table is not on screen;
        // that is logged rather than failing the paint.
        try
        {
          if (table.isShowing())
          {
            ColumnSortRenderer.setDragPoint(table.getLocationOnScreen());

            int i = table.getRowCount();
            // Guards an empty table against division by zero; a 200-pixel table with 10 rows moves
            // the origin down by 20.
            int n = i > 0 ? table.getRowCount() : 1;
            ColumnSortRenderer.getDragOrigin().y += table.getHeight() / n;
          }
        }
        catch (IllegalComponentStateException e)
        {
          SwingUtil.log(e.getMessage());
        }
      }
    }
    return this;
  }
}
