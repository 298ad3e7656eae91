package trader.order.entry;

import jalrorio.DeltaOrderModel;
import jalrorio.order.OrderListener;

/**
 * Shows a change of the delta-neutral panel's hedge and tells the ticket's order that its hedge
 * changed.
 */
public class OrderChangeListener implements OrderListener {

    private final DeltaNeutralPanel panel;

    public OrderChangeListener(DeltaNeutralPanel panel) {
        this.panel = panel;
    }

    @Override
    public void orderChanged(DeltaOrderModel model) {
        if (panel.getDeltaOrder() != null && panel.getDeltaOrder().getModel() == model) {
            panel.getDeltaOrder().setModel(model);
        }
        if (panel.getOpenOrder() != null) {
            panel.getOpenOrder().notifyChanged();
        }
    }
}
