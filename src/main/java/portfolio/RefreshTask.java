/*
 * Runnable that refreshes the owning table for a set of row keys and then reports to an optional
 * PageRequest. Keys are copied into a TreeSet ordered by the table's keyComparator, so keys that
 * compare equal collapse to one.
 */
package portfolio;

import java.util.Set;
import java.util.TreeSet;

import jfix.LogRegistry;

import jutils.Log;

class RefreshTask implements Runnable {
    final Set items;
    final PageRequest listener;
    final AccountPortfolioTable owner;

    @Override
    public void run(){
        Log[] saved = LogRegistry.getLogs();

        TreeSet toProcess = new TreeSet<>(AccountPortfolioTable.keyComparator);
        toProcess.addAll(this.items);
        AccountPortfolioTable target = this.owner;
        if (saved == null) {
            // For filtered tables, selected models that getModelsAccess no longer lists are
            // removed from the config's selection, and the remaining ones join the refresh set.
            if (target.isFiltered()) {
                AccountPortfolioTable.getPortfolioConfig().getSelectedModels().retainAll(AccountPortfolioTable.getModelsAccess().getModelNames());
                toProcess.addAll(AccountPortfolioTable.getPortfolioConfig().getSelectedModels());
            }
            target = this.owner;
        }
        target.refreshAndRestore(toProcess);

        PageRequest target2 = this.listener;
        // With no logs registered, a null listener ends the run after the refresh.
        if (saved == null) {
            if (target2 == null)
                return;
            target2 = this.listener;
        }
        target2.completed(this.owner);
    }

    RefreshTask(AccountPortfolioTable owner, Set items, PageRequest listener) {
        this.owner = owner;
        this.items = items;
        this.listener = listener;
    }
}
