package jtable.basic;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import jutils.thread.ItemCollector;

/**
 * Collects the rows of a {@link BranchFlags} table whose updates were queued, and refreshes each
 * of them once, on the event thread, when the batch is flushed.
 *
 * @param <R> the row type
 */
class PendingRowRefresher<R> implements ItemCollector<R> {
    private final BranchFlags<R> table;
    private final Set<R> pending = new LinkedHashSet<>();

    PendingRowRefresher(BranchFlags<R> table) {
        this.table = table;
    }

    @Override
    public synchronized void add(R row) {
        pending.add(row);
    }

    @Override
    public synchronized boolean contains(R row) {
        return pending.contains(row);
    }

    @Override
    public void beginBatch() {
        // rows are collected the same way inside and outside a batch
    }

    @Override
    public void endBatch() {
        flush();
    }

    @Override
    public void flush() {
        final List<R> rows;
        synchronized (this) {
            rows = new ArrayList<>(pending);
            pending.clear();
        }
        if (rows.isEmpty()) {
            return;
        }
        Runnable refresh = () -> {
            for (R row : rows) {
                table.refreshRow(row);
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            refresh.run();
        } else {
            SwingUtilities.invokeLater(refresh);
        }
    }
}
