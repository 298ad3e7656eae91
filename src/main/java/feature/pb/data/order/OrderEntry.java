package feature.pb.data.order;

import java.util.Collections;
import java.util.List;

import jclient.OpenOrder;

/**
 * One order of an investment plan, with the detail lines that explain it (an empty list when
 * there are none).
 */
public class OrderEntry {
    private final OpenOrder order;
    private final List<String> details;

    public OrderEntry(OpenOrder order, List<String> details) {
        this.order = order;
        this.details = details == null ? Collections.<String>emptyList() : details;
    }

    public OpenOrder getOrder() {
        return order;
    }

    public List<String> getDetails() {
        return details;
    }
}
