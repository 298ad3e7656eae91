package optionmodel.order;

import jclient.OpenOrder;

/**
 * An order on an option that an option window was opened for.
 */
public class OptionOrder {

    private final OpenOrder order;

    public OptionOrder(OpenOrder order) {
        this.order = order;
    }

    public OpenOrder getOrder() {
        return order;
    }
}
