package belvalio;

import jclient.OpenOrder;

/**
 * Size computer that recomputes the short sale size of an order for its filled size.
 */
class FilledOrderSizeComputer implements ShortSaleSettingsMap.IShortSaleSizeComputer {
    FilledOrderSizeComputer(ShortSaleSettingsMap map,
            OpenOrder order, int filledSize) {
        this.map = map;
        this.order = order;
        this.filledSize = filledSize;
    }

    @Override
    public void onSizeComputed(int size) {
        // The receiver carries the size computed for the order while the size is recomputed for
        // the filled size.
        FilledSizeReceiver handler = new FilledSizeReceiver(this,size);
        ShortSaleSettingsMap.computeSize(order, filledSize, handler);
    }

    final ShortSaleSettingsMap map;
    final OpenOrder order;
    final int filledSize;
}
