package feature.fx.cell;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.record.RecordKey;
import jclient.record.RecordListener;

/**
 * A cell's subscription to its instruments' market data: the key it reads the quotes under, and
 * the listener that tells the cell's listeners of each update. Each cell's key is its own.
 */
class RecordUpdateListener extends RecordKey implements RecordListener<Object> {

    private final ImprovedPriceCell cell;

    RecordUpdateListener(ImprovedPriceCell cell) {
        super(Instrument2.NONE, false, MarketDataType.TOP);
        this.cell = cell;
    }

    @Override
    public void recordChanged() {
        cell.notifyListeners();
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
