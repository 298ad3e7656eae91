package trader.order.entry;

import jalrorio.AllocationMethod;

import jclient.OpenOrder;

import jfa.allocations.AllocationParams;

/**
 * The allocation of an order over accounts: the profile, group or account that its allocation
 * params name, and the method its quantity is split by.
 */
public class OrderAllocation {

    private final String name;
    private final AllocationMethod method;

    public OrderAllocation(OpenOrder order) {
        AllocationParams params = order == null ? null : order.getAllocationParams();
        if (params == null) {
            name = null;
        } else if (params.getProfile() != null) {
            name = params.getProfile();
        } else if (params.getGroup() != null) {
            name = params.getGroup();
        } else {
            name = params.getAccount();
        }
        method = AllocationMethod.of(order);
    }

    public String getName() {
        return name;
    }

    public AllocationMethod getMethod() {
        return method;
    }
}
