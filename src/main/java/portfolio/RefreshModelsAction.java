package portfolio;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Rebuilds the table's rows for the models, in key order, keeping its selection and scrolling.
 */
class RefreshModelsAction implements Runnable {
    private final AccountPortfolioTable owner;
    private final Set<String> modelIds;
    private final RefreshReason reason;

    RefreshModelsAction(AccountPortfolioTable owner, Set<String> modelIds, RefreshReason reason) {
        this.owner = owner;
        this.modelIds = modelIds;
        this.reason = reason;
    }

    RefreshReason getReason() {
        return reason;
    }

    @Override
    public void run() {
        SortedSet<String> sorted = new TreeSet<>(AccountPortfolioTable.keyComparator);
        sorted.addAll(modelIds);
        owner.refreshAndRestore(sorted);
    }
}
