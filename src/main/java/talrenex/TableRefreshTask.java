package talrenex;

class TableRefreshTask implements Runnable
{
    final Notifier table;
    
    TableRefreshTask(final Notifier table) {
        this.table = table;
    }
    
    /**
     * Cancels any active editor first, so no cell edit stays open across the refresh.
     */
    @Override
    public void run() {
        final int u = ControlFlags.primary();
        if (u == 0) {
            if (Notifier.getView(this.table) != null && Notifier.getView(this.table).getCellEditor() != null) {
                Notifier.getView(this.table).getCellEditor().cancelCellEditing();
            }
        }
        Notifier.refresh(this.table);
    }
}
