/*
 * When run, turns ComponentFactory on and then refreshes it, in that order; the opener given is
 * kept in owner.
 */
package trader.workspace;

import trader.common.ComponentFactory;

class StartupTask implements Runnable {

    final WorkspaceOpener owner;

    StartupTask(WorkspaceOpener loadWorkspace) {
        owner = loadWorkspace;
    }

    @Override
    public void run() {
        ComponentFactory.setEnabled(true);
        ComponentFactory.refresh();
    }
}
