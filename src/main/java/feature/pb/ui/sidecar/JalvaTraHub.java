package feature.pb.ui.sidecar;

import java.awt.Component;
import java.awt.Window;

import veldaren.sidecar.ComponentPlacement;

/**
 * Places a content sidecar beside the component of its frame or dialog that shows the orders.
 */
public class JalvaTraHub extends ComponentPlacement {
    private final FilterCallback orders;

    public JalvaTraHub(Window owner, Component component, FilterCallback orders) {
        super(owner, component);
        this.orders = orders;
    }

    public FilterCallback getOrders() {
        return orders;
    }
}
