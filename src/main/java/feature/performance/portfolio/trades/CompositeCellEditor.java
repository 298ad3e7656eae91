package feature.performance.portfolio.trades;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jclient.Position;

import jcolumn.ActionColumn;
import jcolumn.QuantityColumn;

import jtable.basic.BranchFlags;

/**
 * Edits a trades row's cell in a position column: the cell shows the trade's side and quantity,
 * and the quantity is what is edited. A row whose quantity cannot be edited is edited through
 * its side, when that can be.
 */
public class CompositeCellEditor {

    private final int mode;
    private final ActionColumn actionColumn;
    private final QuantityColumn quantityColumn;

    public CompositeCellEditor(int mode, ActionColumn actionColumn, QuantityColumn quantityColumn) {
        this.mode = mode;
        this.actionColumn = actionColumn;
        this.quantityColumn = quantityColumn;
    }

    public boolean isCellEditable(BranchFlags model, Object value) {
        return quantityColumn.isEditable(model, value) || actionColumn.isEditable(model, value);
    }

    public TableCellEditor getCellEditor(BranchFlags model, Object value) {
        if (quantityColumn.isEditable(model, value)) {
            return quantityColumn.getEditor(model, value);
        }
        return actionColumn.isEditable(model, value) ? actionColumn.getEditor(model, value) : null;
    }

    public void prepareCellEditor(BranchFlags model, Object value, Component control, boolean isSelected) {
        if (quantityColumn.isEditable(model, value)) {
            quantityColumn.prepareEditor(model, value, control, isSelected);
        } else {
            actionColumn.prepareEditor(model, value, control, isSelected);
            if (mode == TradesCellRenderer.EDIT_MODE && value instanceof Position) {
                ActionColumn.applyStyle(control, actionColumn.getValue((Position) value));
            }
        }
    }

    public void setValue(BranchFlags model, Object value, Object newValue) {
        if (quantityColumn.isEditable(model, value)) {
            quantityColumn.setCellValue(model, value, newValue);
        } else {
            actionColumn.setValue(model, value, newValue);
        }
    }
}
