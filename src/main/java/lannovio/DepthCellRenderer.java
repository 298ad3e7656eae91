/*
 * One shared renderer for depth tables. It colors each cell from its model's row color, tints
 * selected cells, applies the model's alignment and decorates instrument columns.
 */
package lannovio;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jcolumn.CellDecorator;

import veldaren.plaf.ThemeColors;

import twslaunch.jutils.ColorUtil;

/**
 * The class acts as shared "static" depth cell renderer for many
 * different market depth windows
 *
 */
@SuppressWarnings("serial")
class DepthCellRenderer extends DefaultTableCellRenderer
{
    /** Only the shared instance is created */
    private DepthCellRenderer(){}

    public static DepthCellRenderer INSTANCE =
            new DepthCellRenderer();

    @Override
    public Component getTableCellRendererComponent (JTable table, Object value,
            boolean sel, boolean hasFocus, int row, int col)
    {
        Component c = super.getTableCellRendererComponent(table, value, sel, hasFocus, row, col);
        
        if (table != null && table.getModel() != null)
        {
            // The cast requires every table using this renderer to hold a MarketDepthTableModel.
            MarketDepthTableModel model = (MarketDepthTableModel)table.getModel();
            ThemeColors.get("MosaicUIColors.marketDepth.deepColor");
            Color color = model.getRowColor(row);
            // Selected cells get a color derived from the row color in place of the selection
            // background set by super.
            color = (sel) ? ColorUtil.getSelectionColor(color) : color;
            c.setBackground(color);
            
            ((JLabel) c).setHorizontalAlignment(model.getAlignment());
            
            // Only instrument columns get the model's instrument; other cells are decorated with
            // null.
            CellDecorator.decorate(c, 
                    (model.isInstrumentColumn(col) ? model.getInstrument(): null));            
        }
        return c;
    }
}
