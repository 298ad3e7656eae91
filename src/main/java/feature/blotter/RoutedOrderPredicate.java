/*
 * PositionFilter that accepts a position when its order's attributes mark that order as routed.
 */
package feature.blotter;

import jclient.OpenOrder;
import jclient.Position;

final class RoutedOrderPredicate implements PositionFilter {
    @Override
    public boolean accept(Position position) {
        int o = BlotterController.mode();
        Position current = position;
        // With a nonzero mode, a null position or a position without an order is rejected instead
        // of throwing. With mode zero, both must be non-null, because they are dereferenced
        // without a check.
        if (o != 0) {
            if (current == null) {
                return false;
            }
            current = position;
        }
        OpenOrder openOrder = current.getOrder();
        if (o != 0) {
            if (openOrder == null) {
                return false;
            }
            openOrder = position.getOrder();
        }
        boolean bl = openOrder.getAttributes().isRouted();
        if (o == 0) {
            return bl;
        }
        if (bl) {
            return true;
        }
        bl = false;
        return bl;
    }
}
