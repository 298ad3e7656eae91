/*
 * Lets an ExecRowsModel receive ExecTableListener callbacks by delegating update, start, stop and
 * row-update calls to its methods of the same name. Only onLayout acts on its argument instead.
 */
package talrenex;

/**
 * Forwards each event to the ExecRowsModel. It always reports itself enabled.
 */
class TableListenerAdapter implements ExecTableListener
{
    final ExecRowsModel table;
    
    TableListenerAdapter(final ExecRowsModel table) {
        this.table = table;
    }
    
    @Override
    public void onUpdate(final Object o) {
        this.table.onUpdate(o);
    }
    
    @Override
    public boolean isEnabled() {
        return true;
    }
    
    @Override
    public void onStart() {
        this.table.onStart();
    }
    
    @Override
    public void onStop() {
        this.table.onStop();
    }
    
    @Override
    public void onRowUpdate(final ExecReportElement execReportElement, final boolean b) {
        this.table.onRowUpdate(execReportElement, b);
    }
    
    @Override
    public void onLayout(final LayoutTarget target) {
        final int u = ControlFlags.primary();
        check: {
            if (u == 0) {
                // A null target is skipped; any other target is marked valid without involving the
                // model.
                if (target == null) {
                    break check;
                }
            }
            target.setValid(true);
        }
    }
}
