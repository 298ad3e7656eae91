package trader.permticket;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jibtypes.OrderType;

import trader.permticket.flowline.AllocationEntryMode;

/**
 * What the order ticket can take: the contracts and orders it edits, and how it enters
 * allocations.
 */
public final class OrderTicketSupport {

    private OrderTicketSupport() {
    }

    public static boolean isContractSupported(Instrument2 contract) {
        return !Instrument2.isEmpty(contract) && contract.getSecType().isTicketSupported();
    }

    /** A supported order type on a supported contract. */
    public static boolean isOrderSupported(OpenOrder order) {
        return !OpenOrder.isNull(order) && OrderType.SUPPORTED.contains(order.getOrderType())
                && isContractSupported(order.getContract());
    }

    public static boolean isOrderInState(OpenOrder order, PersistentOrderTicketWindowFactory$OrderStateRequirements requirements, boolean unsentInactive) {
        return !OpenOrder.isNull(order) && requirements.matches(order.getState(), unsentInactive);
    }

    /** Advisors enter allocations in the ticket's second table. */
    public static AllocationEntryMode getAllocationEntryMode() {
        return ClientApp.isFinancialAdvisor() ? AllocationEntryMode.FA : AllocationEntryMode.NONE;
    }
}
