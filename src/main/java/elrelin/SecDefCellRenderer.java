/*
 * Renders every cell of the security definition table through one shared label. The superclass
 * supplies text and selection colors, an HtmlListLabel value adds its own text, icon and tooltip,
 * and SecDefTableModel.decorateCell then applies the row background, the selection blend,
 * alignment and padding. Whether token data is present (BatchDefinition.getTokens() non-null)
 * decides whether icons and tooltips are kept and whether the next column index is translated to
 * model order.
 */
package elrelin;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class SecDefCellRenderer extends DefaultTableCellRenderer {
    //\-------------------------------------------------------------------------------------------------------

    public static final SecDefCellRenderer INSTANCE = new SecDefCellRenderer(); // Secdef Cell Render

    //\-------------------------------------------------------------------------------------------------------

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                  boolean isSelected, boolean hasFocus, int row, int column) {

        // The superclass sets the value text, font and colors and returns this same shared label,
        // so the cast holds.
        JLabel cellRenderer      = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean
                logged      = BatchDefinition.getTokens() != null;
        
        // The table must be backed by a SecDefTableModel; any other model makes this cast throw
        // ClassCastException.
        final SecDefTableModel model = (SecDefTableModel) table.getModel();

        if (logged) {

            if (value instanceof HtmlListLabel) {
                HtmlListLabel ll = (HtmlListLabel) value;

                // text position relative to icon position
                cellRenderer.setHorizontalTextPosition(SwingConstants.LEFT);

                // Replaces the toString text that the superclass set from the value.
                cellRenderer.setText(ll.getLabel());
                cellRenderer.setIcon(ll.getIcon());
                cellRenderer.setToolTipText(ll.getTooltip());

                if (!logged) {
                    cellRenderer.setIcon(null);
                    cellRenderer.setToolTipText(null);
                }
            } else {
                cellRenderer.setIcon(null);
                cellRenderer.setToolTipText(null);
            }
        } else {
            cellRenderer.setToolTipText(null);
        }

        // Model index of the next visible column, used for the cell padding
        int nextColumnIndex = column + 1;

        if (logged) {
            // Past the last view column the index becomes Integer.MAX_VALUE, which decorateCell
            // treats as no next column; e.g. with 5 columns, view column 4 gives 5, which is not
            // below 5, so MAX_VALUE is passed.
            nextColumnIndex = nextColumnIndex < table.getColumnCount() ? table.convertColumnIndexToModel(column + 1) : Integer.MAX_VALUE;
        }

        // The row goes in as a view index, and the column is converted to model order;
        // decorateCell uses the next column's id to decide on right padding.
        model.decorateCell(row, table.convertColumnIndexToModel(column), nextColumnIndex, isSelected, cellRenderer);

        return cellRenderer;
    }

    //\-------------------------------------------------------------------------------------------------------
} // end of elrelin.SecDefCellRenderer
