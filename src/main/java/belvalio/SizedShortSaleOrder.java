package belvalio;

import veldaren.SizedOrder;

/**
 * Order view that reports the requested size and delegates
 * everything else to the real order.
 */

class SizedShortSaleOrder implements SizedOrder {
    SizedShortSaleOrder(ShortSaleSizeHandler handler) {
        owner = handler;
    }

    @Override
    public int getSize() {
        // Size comes from the handler's sizeIn, not from the real order.
        return owner.sizeIn;
    }

    @Override
    public boolean isBuy() {
        return owner.order.isBuy();
    }

    @Override
    public boolean isAllOrNone() {
        return owner.order.isAllOrNone();
    }

    @Override
    public jibtypes.OrderType getOrderType() {
        return owner.order.getOrderType();
    }

    /**
     * Always false, whatever the real order is.
     */
    @Override
    public boolean isWhatIf() {
        return false;
    }

    final ShortSaleSizeHandler owner;

}
