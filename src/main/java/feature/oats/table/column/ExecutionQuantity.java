package feature.oats.table.column;

import feature.oats.data.OatsRecord;
import feature.oats.data.OrderWrapper;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The quantity of an execution.
 */
public class ExecutionQuantity extends AbstractIDColumn {

    @Override
    protected Comparable getIdValue(OatsRecord record) {
        return ((OrderWrapper) record).getQuantity();
    }

    @Override
    protected TagDescription getHeaderTag() {
        return TagType.QUANTITY;
    }
}
