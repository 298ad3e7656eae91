package jclient.order;

import jclient.OpenOrder;
import jclient.OrderChecker;

/**
 * Complies with the orders attached to the parent after the first.
 */
public class SecondaryAttachedMatcher implements OrderChecker {

    private final OpenOrder parent;

    public SecondaryAttachedMatcher(OpenOrder parent) {
        this.parent = parent;
    }

    public boolean comply(OpenOrder order) {
        if (order == null) {
            return false;
        }
        for (int i = 1; i < parent.getChildCount(); i++) {
            if (parent.getChild(i) == order) {
                return true;
            }
        }
        return false;
    }
}
