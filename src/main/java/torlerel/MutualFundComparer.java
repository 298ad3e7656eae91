package torlerel;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import feature.mutualfundcomparison.ComparisonResult;

/**
 * Runs mutual fund comparisons off the event thread, one at a time, and hands each result to the
 * listeners.
 */
public class MutualFundComparer {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "MutualFundComparer");
        t.setDaemon(true);
        return t;
    });
    private final List<MutualFundComparisonListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(MutualFundComparisonListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MutualFundComparisonListener listener) {
        listeners.remove(listener);
    }

    /** Queues the comparison of the funds; the result goes into {@code target}. */
    public void compare(Set items, ComparisonResult target) {
        executor.execute(new ComparisonRunnable(this, items, target));
    }

    /** Hands the result of the comparison of the items to the listeners. */
    static void runComparison(MutualFundComparer owner, Set items, ComparisonResult target) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (MutualFundComparisonListener listener : owner.listeners) {
            listener.onComparisonResult(target);
        }
    }
}
