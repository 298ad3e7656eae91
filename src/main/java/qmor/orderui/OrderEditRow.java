package qmor.orderui;

import java.awt.event.MouseEvent;

import jcolumn.OrderColumn;

/**
 * One row of the order editing table: a label, the text of its value and, for an editable row,
 * the order column the value is set through. Clicking the label runs the row's action.
 */
public class OrderEditRow {
    private final OrderColumn column;
    private final String label;
    private final String text;
    private final boolean editable;
    private final Runnable action;

    /**
     * @param column the column the row's value is set through, or null for a row of text only
     * @param action run when the label is clicked, or null
     */
    public OrderEditRow(OrderColumn column, String label, String text, boolean editable, Runnable action) {
        this.column = column;
        this.label = label;
        this.text = text;
        this.editable = editable;
        this.action = action;
    }

    public OrderColumn getColumn() {
        return column;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public boolean isEditable() {
        return editable && column != null;
    }

    public void onClick(MouseEvent e) {
        if (action != null) {
            action.run();
        }
    }
}
