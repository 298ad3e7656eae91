package trader.permticket.flowline;

import jclient.Position;

/**
 * What a flow-line order editor is for: entering orders, or their allocations (the away clearing
 * table).
 */
public enum FlowLineOrderEditorFlavour {
    DEFAULT,
    ALLOCATION;

    /**
     * Whether a row's allocation cells may be edited: only an order row may carry allocations, not
     * a header, a total or an aggregate. A null row stands for a new, empty order.
     */
    public static boolean allowAllocationColumns(Position position) {
        return position == null
                || !(position.isHeader() || position.isGroupHeader() || position.isTotalRow() || position.isAggregateRow());
    }
}
