package feature.pb.data;

/**
 * The orders that a portfolio builder order panel shows, with their legs by group.
 */
public class OrderSet {
    private final OrderLegGroups legGroups;

    public OrderSet(OrderLegGroups legGroups) {
        this.legGroups = legGroups;
    }

    /** @return the leg groups, null when the orders have none yet */
    public OrderLegGroups getOrderLegGroups() {
        return legGroups;
    }
}
