package qmor.orderui;

import jcolumn.OrderColumn;

/**
 * Sets an edited value through the row's order column, then tells the table the cell changed.
 */
final class SetValueTask implements Runnable {
    private final OrderTableModel model;
    private final OrderColumn column;
    private final Object value;
    private final int row;
    private final int columnIndex;

    SetValueTask(OrderTableModel model, OrderColumn column, Object value, int row, int columnIndex) {
        this.model = model;
        this.column = column;
        this.value = value;
        this.row = row;
        this.columnIndex = columnIndex;
    }

    @Override
    public void run() {
        TableContext context = OrderTableModel.getContext(model);
        column.setValue(context.getColumnModel(), context.getDataSource(), value);
        model.fireTableCellUpdated(row, columnIndex);
    }
}
