package feature.fx.cell;

import java.util.List;

import jclient.OpenOrder;

/**
 * Follows the orders selected in a cell's mode: the cell is refreshed when they change, and a
 * selection with a working order in it keeps the cell from being replaced or reset.
 */
class SelectionTracker implements DisplayMode.Listener {

    private final OrderCell cell;
    private final DisplayMode fallback;

    /** The tracker of the cell's mode; the fallback mode is followed while there is no cell. */
    SelectionTracker(OrderCell cell, DisplayMode fallback) {
        this.cell = cell;
        this.fallback = fallback == null ? DisplayMode.NONE : fallback;
    }

    private DisplayMode mode() {
        return cell == null || cell.getQuoteData() == null ? fallback : cell.getQuoteData().getSelectionState();
    }

    @Override
    public void selectionChanged(DisplayMode mode) {
        if (cell != null) {
            cell.refresh(false);
        }
    }

    public boolean hasSelection() {
        return getSelectionCount() > 0;
    }

    public int getSelectionCount() {
        return mode().getSelection().size();
    }

    /** A selected order is still working, so replacing the cell's instrument would orphan it. */
    public boolean canReplace() {
        List<OpenOrder> selection = mode().getSelection();
        for (OpenOrder order : selection) {
            if (order.getState() != null && order.getState().isOpen()) {
                return true;
            }
        }
        return false;
    }

    /** Clears the selection; the cell hears of it. */
    public void clear() {
        mode().clearSelection();
    }

    /** Drops the selection without the cell hearing of it, before the cell's model goes. */
    static void discard(SelectionTracker tracker) {
        DisplayMode mode = tracker.mode();
        boolean listening = mode.removeListener(tracker);
        mode.clearSelection();
        if (listening) {
            mode.addListener(tracker);
        }
    }
}
