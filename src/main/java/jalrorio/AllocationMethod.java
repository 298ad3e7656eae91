package jalrorio;

import jclient.OpenOrder;

import jfa.allocations.AllocationParams;

import trader.order.entry.OrderPositionData;

/**
 * How an order's quantity is split over the accounts of its allocation, by the method's name as
 * the allocation params keep it (AvailableEquity, EqualQuantity ...).
 */
public class AllocationMethod {

    private final String name;

    public AllocationMethod(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The method of the order's allocation: a profile's when the allocation names a profile. */
    public static AllocationMethod of(OpenOrder order) {
        AllocationParams params = order == null ? null : order.getAllocationParams();
        if (params == null) {
            return new AllocationMethod(null);
        }
        if (params.getProfile() != null) {
            return new ProfileAllocationMethod(params.getMethod(), ProfileAllocationMethod.profilesOf(order));
        }
        return new AllocationMethod(params.getMethod());
    }

    /** Writes the method into the order's allocation, before the ticket stores the order. */
    public static void apply(AllocationMethod method, OrderPositionData context, OpenOrder order) {
        if (method == null || OpenOrder.isNull(order)) {
            return;
        }
        method.applyTo(order.getAllocationParams());
    }

    protected void applyTo(AllocationParams params) {
        if (name != null) {
            params.setMethod(name);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
