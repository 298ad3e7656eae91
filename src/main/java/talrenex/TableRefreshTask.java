/*
 * Runnable that cancels any cell edit in progress on the model's view before calling
 * ExecRowsModel.refresh. The null checks let it run when no view or editor is present.
 */
package talrenex;

class TableRefreshTask implements Runnable
{
    final ExecRowsModel table;
    
    TableRefreshTask(final ExecRowsModel table) {
        this.table = table;
    }
    
    @Override
    public void run() {
        final int u = ControlFlags.primary();
        if (u == 0) {
            if (ExecRowsModel.getView(this.table) != null && ExecRowsModel.getView(this.table).getCellEditor() != null) {
                ExecRowsModel.getView(this.table).getCellEditor().cancelCellEditing();
            }
        }
        ExecRowsModel.refresh(this.table);
    }
}
