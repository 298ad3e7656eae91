package feature.details.common;

import jclient.OpenOrder;

/**
 * The allocation side of an order that a financial advisor edits: the flow-line editor creates
 * one while its allocation mode is FA and hands it each valid order it edits.
 */
public class FaAllocationHelper {
    private OpenOrder order;

    public void setOrder(OpenOrder order) {
        this.order = order;
    }
}
