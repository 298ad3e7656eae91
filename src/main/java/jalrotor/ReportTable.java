package jalrotor;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jfix.MarginDetails;

import trader.common.ComponentFactory;

/**
 * Table over the margin details. Column 0 uses the header-style renderer, and the other columns
 * are right-aligned.
 */
class ReportTable extends JTable {
    private final TableHeaderCellRenderer renderer = new TableHeaderCellRenderer(null);

    ReportTable(MarginDetails model) {
        super(new MarginTableModel(model));
        int rowNum = 2;
        int rowHeight = 0;
        int i = 0;

        // the visible area shows exactly the first two rows
        while(i < rowNum) {
            rowHeight += this.getRowHeight(i);
            ++i;
        }

        // Only the height is overridden. The width stays the default preferred viewport width.
        this.setPreferredScrollableViewportSize(new Dimension(this.getPreferredScrollableViewportSize().width, rowHeight));
        ComponentFactory.applyTableStyle(this);
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int col) {
        if(col == 0) {
            return this.renderer;
        } else {
            DefaultTableCellRenderer r = (DefaultTableCellRenderer)super.getCellRenderer(row, col);
            // The default renderer is shared, so this alignment stays
            // set on it, and column 0 is unaffected because it uses its own renderer.
            r.setHorizontalAlignment(SwingConstants.RIGHT);
            return r;
        }
    }

}
