package feature.pb.ui.sidecar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * The orders of an orders sidecar: previewed or transmitted, with the key of the preview they
 * came from. An order without an instrument or a size is a warning: it cannot be sent as it is.
 */
public class SidecarOrders {
    private final BacktestingOrdersSidecarAdapter.Mode mode;
    private final List<OpenOrder> orders;
    private final String previewKey;

    public SidecarOrders(BacktestingOrdersSidecarAdapter.Mode mode, List<OpenOrder> orders) {
        this(mode, orders, null);
    }

    public SidecarOrders(BacktestingOrdersSidecarAdapter.Mode mode, List<OpenOrder> orders, String previewKey) {
        this.mode = mode;
        this.orders = orders == null ? Collections.<OpenOrder>emptyList() : Collections.unmodifiableList(new ArrayList<OpenOrder>(orders));
        this.previewKey = previewKey;
    }

    public BacktestingOrdersSidecarAdapter.Mode getMode() {
        return mode;
    }

    public List<OpenOrder> getOrders() {
        return orders;
    }

    public String getPreviewKey() {
        return previewKey;
    }

    public boolean hasWarnings() {
        for (OpenOrder order : orders) {
            if (order.getInstrument() == null || order.getInstrument() == Instrument2.NONE || order.getSize() <= 0) {
                return true;
            }
        }
        return false;
    }
}
