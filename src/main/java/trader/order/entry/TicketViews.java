package trader.order.entry;

import javax.swing.JLabel;

import jclient.OpenOrder;

/**
 * The views of a ticket that follow its order as the sections store into it: the order's summary
 * line.
 */
public class TicketViews {

    private final OrderSummary orderSummary = new OrderSummary();

    public OrderSummary getOrderSummary() {
        return orderSummary;
    }

    /** The one line that describes the ticket's order. */
    public static class OrderSummary extends JLabel {

        public void update(OpenOrder order) {
            setText(order == null ? "" : order.getDescription());
        }
    }
}
