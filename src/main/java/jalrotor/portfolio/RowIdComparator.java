package jalrotor.portfolio;

import java.util.Comparator;

/**
 * AggregatedPosition.ORDER: rows in the order they were made (their row ids), as the legs of one
 * parent keep their own order.
 */
class RowIdComparator implements Comparator<AggregatedPosition> {

    @Override
    public int compare(AggregatedPosition a, AggregatedPosition b) {
        return Integer.compare(a.getRowId(), b.getRowId());
    }
}
