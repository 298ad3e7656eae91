/*
 * Runnable for an ExecFrame. When a refresh is pending, it calls refreshNow if the state is also
 * dirty and stops there. When none is pending, it passes the table's current model to
 * ExecFrame.setModel.
 */
package talrenex;

class FrameRefreshTask implements Runnable
{
    final ExecFrame owner;
    
    FrameRefreshTask(final ExecFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        final int u = ControlFlags.primary();
        if (u == 0) {
            if (ExecFrame.getRefreshState(this.owner).isPending()) {
                if (ExecFrame.getRefreshState(this.owner).isDirty()) {
                    this.owner.refreshNow();
                }
                if (u == 0) {
                    return;
                }
            }
        }
        ExecFrame.setModel(this.owner, ExecFrame.getTable(this.owner).getModel());
    }
}
