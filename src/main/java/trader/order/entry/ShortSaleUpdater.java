package trader.order.entry;

import jclient.OpenOrder;

/**
 * Links the order's short sale to its delta hedge again: the order takes the hedge's slots and
 * linked order ids.
 */
public class ShortSaleUpdater {

    private final DeltaNeutralPanel panel;
    private final OpenOrder order;

    public ShortSaleUpdater(DeltaNeutralPanel panel, OpenOrder order) {
        this.panel = panel;
        this.order = order;
    }

    public void update() {
        OrderHolder holder = panel.getDeltaOrder();
        if (holder == null) {
            return;
        }
        order.getShortSaleInfo().set(holder.getLinkedSlots());
        order.getShortSaleInfo().set(holder.getLinkedIds());
    }
}
