package feature.pb.ui.sidecar;

import java.awt.Component;
import java.awt.Window;

import veldaren.sidecar.ComponentPlacement;

/**
 * Places a content sidecar beside the component of its frame or dialog that shows the orders.
 */
public class ContentSidecarPlacement extends ComponentPlacement {
    private final SidecarOrders orders;

    public ContentSidecarPlacement(Window owner, Component component, SidecarOrders orders) {
        super(owner, component);
        this.orders = orders;
    }

    public SidecarOrders getOrders() {
        return orders;
    }
}
