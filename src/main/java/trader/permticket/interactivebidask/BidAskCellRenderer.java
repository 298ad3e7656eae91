package trader.permticket.interactivebidask;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.Position;

import jcolumn.Column;
import jcolumn.PriceTextRenderer;

import jtable.basic.TableContext;

import veldaren.table.sparse.CellKind;
import veldaren.table.sparse.SparseTable;

/**
 * The cell renderer of the interactive bid/ask column: it shows the bid/mid/ask panel, and renders
 * each of the column's own columns (bid, bid size, ask, ask size) into a price renderer of its own
 * that the panel then lays out.
 */
class BidAskCellRenderer extends JPanel implements TableCellRenderer {

    /** One renderer a column, kept so the panel can hold them between renders. */
    private final Map<Column, PriceTextRenderer> renderers = new IdentityHashMap<>();

    BidAskCellRenderer(InteractiveBidMidAskPanel panel) {
        super(new BorderLayout());
        add(panel, BorderLayout.CENTER);
        setOpaque(false);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        return this;
    }

    /**
     * Renders the part of the cell of the column: its header text, or its value for the row the
     * table shows, in the table's colours and font.
     */
    Component render(SparseTable table, TableContext context, CellKind kind, Column column, boolean selected, boolean hasFocus) {
        PriceTextRenderer renderer = renderers.computeIfAbsent(column, c -> new PriceTextRenderer());
        String text;
        if (kind == CellKind.HEADER) {
            text = column.getHeaderText();
        } else {
            Position row = table.getSparseModel().getRow();
            Object value = row == null ? null : column.getValue(row);
            text = value == null ? "" : value.toString();
        }
        renderer.getTableCellRendererComponent(table, text, selected, hasFocus, 0, 0);
        renderer.setFont(table.getFont());
        return renderer;
    }
}
