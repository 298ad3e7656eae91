package trader.permticket.flowline;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

/**
 * Whether an order is entered with allocations to the accounts of an advisor (FA), which the
 * ticket shows in a second table of amounts.
 */
public enum AllocationEntryMode {
    NONE,
    FA;

    /** The layout of the allocations table; null where the mode has none. */
    public Layout layout() {
        return this == FA ? LayoutConstants.AMOUNT_LAYOUT.createLayout() : null;
    }
}
