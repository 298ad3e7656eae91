/*
 * One-shot model observer: on the next ExecRowsModel update it selects the single row it was built
 * for in the ExecTable, then unregisters itself from the model.
 */
package talrenex;

import jutils.Observer2;

class RowSelectionListener implements Observer2<ExecRowsModel>
{
    final OrderRow row;
    final ExecTable table;
    
    RowSelectionListener(final ExecTable table, final OrderRow row) {
        this.table = table;
        this.row = row;
    }
    
    @Override
    public void update(final ExecRowsModel notifier) {
        final int d = this.table.getExecModel().indexOf(this.row);
        this.table.getSelectionModel().setSelectionInterval(d, d);
        this.table.getExecModel().removeListener(this);
    }
}
