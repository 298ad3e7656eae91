package trader.permticket.flowline;

import jclient.ClientApp;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

/**
 * Whether an order is entered with allocations to the accounts of an advisor (FA), which the
 * ticket shows in a second table of amounts.
 */
public enum AllocationEntryMode {
    NONE,
    FA;

    /** Whether the order's amounts are allocated to the advisor's accounts in the second table. */
    public boolean isAwayAllocation() {
        return this == FA;
    }

    /** Whether the session lets the order clear away, which the mode's second table then takes. */
    public boolean awayClearable() {
        return this != NONE && ClientApp.isAwayAllocationEnabled();
    }

    /** The layout of the allocations table; null where the mode has none. */
    public Layout layout() {
        return this == FA ? LayoutConstants.AMOUNT_LAYOUT.createLayout() : null;
    }
}
