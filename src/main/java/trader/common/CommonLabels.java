package trader.common;

import trader.common.tag.Tag;

/**
 * Labels shared by the order screens.
 */
public final class CommonLabels {

    public static final Tag ORDER_TYPE = new Tag("Order_Type");

    private CommonLabels() {
    }
}
