package pelbetec;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * Receives the snapshot of an order's instrument and writes the reference price of a static price
 * modification into the caller's holder: the quote of the static price type.
 */
final class ReferencePriceRequest implements jclient.SnapshotProvider.Callback {
    private final double[] holder;
    private final ModifyPriceParams params;
    private final OpenOrder order;

    ReferencePriceRequest(double[] holder, ModifyPriceParams params, OpenOrder order) {
        this.holder = holder;
        this.params = params;
        this.order = order;
    }

    /** The snapshot of the order's instrument has arrived. */
    @Override
    public void onSnapshot(Instrument2 instrument) {
        holder[0] = ModifyPriceAction.accessMarketPrice(instrument != null ? instrument : order.getInstrument(),
                params.getStaticPriceType());
    }
}
