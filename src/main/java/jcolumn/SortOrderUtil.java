package jcolumn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import jcolumn.sort.SortOrder;

/**
 * Shows a table's sort order in its controls: listeners are told each order shown, and the last
 * one is kept.
 */
public class SortOrderUtil {

    private final List<Consumer<SortOrder>> listeners = new ArrayList<Consumer<SortOrder>>();
    private SortOrder shown = SortOrder.DEFAULT;

    public void addListener(Consumer<SortOrder> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Consumer<SortOrder> listener) {
        listeners.remove(listener);
    }

    /** Shows the order; null counts as the default. */
    public void showSortOrder(SortOrder order) {
        shown = order == null ? SortOrder.DEFAULT : order;
        for (Consumer<SortOrder> l : new ArrayList<Consumer<SortOrder>>(listeners)) {
            l.accept(shown);
        }
    }

    public SortOrder getShownSortOrder() {
        return shown;
    }
}
