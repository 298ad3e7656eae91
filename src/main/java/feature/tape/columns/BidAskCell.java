package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jcolumn.MaxColumnWidthPriceTextRenderer;

import jtable.basic.ColumnRenderer;

/**
 * The cell of a bid and ask column: the bid, a separator and the ask side by side. The column it
 * is bound to draws each side into its renderer.
 */
@SuppressWarnings("serial")
class BidAskCell extends JPanel implements TableCellRenderer {

    private final MaxColumnWidthPriceTextRenderer bidRenderer = new MaxColumnWidthPriceTextRenderer();
    private final MaxColumnWidthPriceTextRenderer askRenderer = new MaxColumnWidthPriceTextRenderer();
    private final JLabel separator;
    private final boolean size;
    private NBBOPriceColumn column;

    BidAskCell(String separator, boolean size) {
        super(new BorderLayout());
        this.separator = new JLabel(separator, JLabel.CENTER);
        this.size = size;
        add(bidRenderer, BorderLayout.WEST);
        add(this.separator, BorderLayout.CENTER);
        add(askRenderer, BorderLayout.EAST);
    }

    /** Whether the cell shows sizes rather than prices. */
    boolean isSize() {
        return size;
    }

    void setColumn(NBBOPriceColumn column) {
        this.column = column;
        bidRenderer.setColumn(column.getBidColumn());
        askRenderer.setColumn(column.getAskColumn());
    }

    MaxColumnWidthPriceTextRenderer getBidCellRenderer() {
        return bidRenderer;
    }

    MaxColumnWidthPriceTextRenderer getAskCellRenderer() {
        return askRenderer;
    }

    ColumnRenderer getColumnRenderer() {
        return ColumnRenderer.DEFAULT;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int col) {
        bidRenderer.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
        askRenderer.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
        setBackground(bidRenderer.getBackground());
        separator.setForeground(bidRenderer.getForeground());
        if (value instanceof TapeTick && column != null) {
            TapeTick tick = (TapeTick) value;
            column.updateRenderer(null, tick, bidRenderer, true, true);
            column.updateRenderer(null, tick, askRenderer, true, true);
        } else {
            bidRenderer.setText("");
            askRenderer.setText("");
        }
        return this;
    }
}
