package trader.extendedentry.attached;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;

import feature.details.common.DetailsHandler;
import feature.details.common.DetailsPolicy;

/**
 * Keeps the attached (child) orders of the order a ticket shows, as they were when the order was
 * taken, so that the ticket can tell whether the user changed them.
 */
public class ExtendedEntryHandler {
    private final List<OpenOrder> children = new ArrayList<OpenOrder>();
    private final List<DetailsHandler> details = new ArrayList<DetailsHandler>();
    private OpenOrder order;

    public synchronized void setOrder(OpenOrder order) {
        this.order = order;
        children.clear();
        details.clear();
        if (OpenOrder.isNull(order)) {
            return;
        }
        for (OpenOrder child : order.getChildren().getOrders()) {
            DetailsHandler handler = new DetailsHandler();
            handler.setOrder(child);
            children.add(child);
            details.add(handler);
        }
    }

    /** Whether the order has the same attached orders, each unchanged under the policy. */
    public synchronized boolean isUnchanged(OpenOrder order, DetailsPolicy policy) {
        if (order != this.order) {
            return false;
        }
        if (OpenOrder.isNull(order)) {
            return true;
        }
        List<OpenOrder> now = order.getChildren().getOrders();
        if (!now.equals(children)) {
            return false;
        }
        for (int i = 0; i < children.size(); i++) {
            if (!details.get(i).isUnchanged(children.get(i), policy)) {
                return false;
            }
        }
        return true;
    }
}
