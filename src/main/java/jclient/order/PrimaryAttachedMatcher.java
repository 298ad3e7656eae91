package jclient.order;

import jclient.OpenOrder;
import jclient.OrderChecker;

/**
 * Complies with the first order attached to the parent.
 */
public class PrimaryAttachedMatcher implements OrderChecker {

    private final OpenOrder parent;

    public PrimaryAttachedMatcher(OpenOrder parent) {
        this.parent = parent;
    }

    public boolean comply(OpenOrder order) {
        return order != null && parent.getChildCount() > 0 && parent.getChild(0) == order;
    }
}
