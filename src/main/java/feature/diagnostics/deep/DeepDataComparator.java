package feature.diagnostics.deep;

import java.util.Comparator;

import jclient.Instrument2;

import jcolumn.InstrumentOrder;

/**
 * Deep market data item comparator.
 */
final class DeepDataComparator implements Comparator<Instrument2> {
    /**
     * The order comes wholly from InstrumentOrder.compare on the two instruments.
     */
    @Override
    public int compare(Instrument2 id1, Instrument2 id2) {
        return InstrumentOrder.compare(id1, id2);
    }
}
