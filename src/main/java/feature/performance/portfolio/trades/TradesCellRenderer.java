package feature.performance.portfolio.trades;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import jclient.Position;
import jclient.ValueSupplier;

import jcolumn.ActionColumn;
import jcolumn.QuantityColumn;

import jtable.basic.BranchFlags;
import jtable.basic.TextRenderer;

/**
 * Renders a trades row's cell in a position column: the side of the trade and its quantity, as
 * "BUY 100". In the rendering mode the cell takes the side's colors; in the editing mode it
 * keeps the table's colors, so the editor drawn over it stays readable.
 */
public class TradesCellRenderer extends TextRenderer {

    public static final int RENDER_MODE = 0;
    public static final int EDIT_MODE = 1;

    private final int mode;
    private final ActionColumn actionColumn;
    private QuantityColumn quantityColumn;

    /**
     * The supplier gives the column's values to the other rows; a trades row shows its trade
     * instead, so the renderer reads the action and quantity columns.
     */
    public TradesCellRenderer(int mode, ValueSupplier supplier, ActionColumn actionColumn, QuantityColumn quantityColumn) {
        this.mode = mode;
        this.actionColumn = actionColumn;
        this.quantityColumn = quantityColumn;
    }

    /** The quantity column whose value is shown; set again once it is initialized. */
    public void setQuantityColumn(QuantityColumn quantityColumn) {
        this.quantityColumn = quantityColumn;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        BranchFlags model = table.getModel() instanceof BranchFlags ? (BranchFlags) table.getModel() : null;
        customizeRenderer(model, value, c, isSelected, hasFocus);
        return c;
    }

    /** Shows the trade's side and quantity in the component. */
    public void customizeRenderer(BranchFlags model, Object value, Component component, boolean isSelected, boolean hasFocus) {
        if (!(value instanceof Position) || !(component instanceof JLabel)) {
            return;
        }
        Position position = (Position) value;
        Object side = actionColumn.getValue(position);
        Object quantity = quantityColumn.getValue(position);
        StringBuilder text = new StringBuilder();
        if (side != null) {
            text.append(side);
        }
        if (quantity != null) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(quantity);
        }
        ((JLabel) component).setText(text.toString());
        if (mode == RENDER_MODE && !isSelected) {
            ActionColumn.applyStyle(component, side);
        }
    }
}
