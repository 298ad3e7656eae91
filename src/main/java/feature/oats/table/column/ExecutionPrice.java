package feature.oats.table.column;

import feature.oats.data.OatsRecord;
import feature.oats.data.OrderWrapper;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The price of an execution.
 */
public class ExecutionPrice extends AbstractIDColumn {

    @Override
    protected Comparable getIdValue(OatsRecord record) {
        return ((OrderWrapper) record).getPrice();
    }

    @Override
    protected TagDescription getHeaderTag() {
        return TagType.PRICE;
    }
}
