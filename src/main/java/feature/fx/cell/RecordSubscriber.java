package feature.fx.cell;

import jclient.record.RecordListener;

/**
 * The average price cell's subscription to its secondary instrument's records: each update starts
 * the cell's throttled rebuild, until the cell is destroyed.
 */
class RecordSubscriber implements RecordListener<Object> {

    private final AveragePriceCell cell;

    private RecordSubscriber(AveragePriceCell cell) {
        this.cell = cell;
    }

    RecordSubscriber(AveragePriceCell cell, AccessMarkerB marker) {
        this(cell);
    }

    @Override
    public void recordChanged() {
        if (AveragePriceCell.getRow(cell) != null) {
            AveragePriceCell.getRefreshThrottle(cell).start();
        }
    }
}
