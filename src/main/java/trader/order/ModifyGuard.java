package trader.order;

import jclient.OpenOrder;

/**
 * Tells whether a working order may have its price modified: not while the server has still to
 * answer its last change (the order is locked), nor once it is done.
 */
public class ModifyGuard {

    public boolean allows(OpenOrder order) {
        return order != null && order.isModifiable() && !order.isLocked();
    }
}
