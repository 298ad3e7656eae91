package feature.oats.table.column;

import feature.oats.data.OatsRecord;
import feature.oats.data.OrderWrapper;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The quantity the desk received.
 */
public class DeskQuantityColumn extends AbstractIDColumn {

    @Override
    protected Comparable getIdValue(OatsRecord record) {
        return ((OrderWrapper) record).getQuantity();
    }

    @Override
    protected TagDescription getHeaderTag() {
        return TagType.QUANTITY;
    }
}
