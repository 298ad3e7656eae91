package belvalio;

import jclient.Instrument2;
import jclient.OpenOrder;

import optionmodel.order.InstrumentListener;

/**
 * Computes the short sale size of an order once its instrument is known
 * and hands it to the size computer.
 */
final class ShortSaleSizeHandler implements InstrumentListener {
    ShortSaleSizeHandler(OpenOrder order, int sizeIn, ShortSaleSettingsMap.IShortSaleSizeComputer computer) {
        this.order = order;
        this.sizeIn = sizeIn;
        this.computer = computer;
    }

    @Override
    public void onInstrument(Instrument2 instr) {
        double price = order.getPrice();
        // Without an instrument the size stays 0, and the computer is still notified, so a caller
        // counting reports still gets one.
        int size = 0;
        if (instr != null) {
            // Reports sizeIn as its size and takes the other order fields from the real order.
            SizedShortSaleOrder dummyOrder = new SizedShortSaleOrder(this);
            // Double.MAX_VALUE marks an order without a price
            if (price != Double.MAX_VALUE) {
                // Price per underlying share via the multiplier ratio; e.g. price 5, order
                // multiplier 100, instrument multiplier 1 gives 5 / 100 = 0.05.
                final double sharesUnderlying = price / (order.getInstrument().getMultiplier() / instr.getMultiplier());
                size = ShortSaleSettingsMap.getClient().getSizeCalculator().computeSize(order, dummyOrder, instr, sharesUnderlying);
            } else
                size = ShortSaleSettingsMap.getClient().getSizeCalculator().computeDefaultSize(order, dummyOrder, instr);
        }
        computer.onSizeComputed(size);
    }

    final OpenOrder order;
    final int sizeIn;
    final ShortSaleSettingsMap.IShortSaleSizeComputer computer;

}
