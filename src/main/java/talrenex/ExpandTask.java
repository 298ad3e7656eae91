package talrenex;

/**
 * Expands a row of the table and selects the row below it, its first child, once the children
 * show.
 */
class ExpandTask implements Runnable {
    final ExecTable table;
    final OrderRow row;

    ExpandTask(final ExecTable table, final OrderRow row) {
        this.table = table;
        this.row = row;
    }

    @Override
    public void run() {
        row.setExpanded(true);
        table.getExecModel().rebuildRows();
        table.getExecModel().refreshView();
        final int index = table.getExecModel().indexOf(row);
        if (index >= 0 && index < table.getExecModel().getRowCount() - 1) {
            table.getSelectionModel().setSelectionInterval(index + 1, index + 1);
        }
    }
}
