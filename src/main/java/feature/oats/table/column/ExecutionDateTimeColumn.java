package feature.oats.table.column;

import feature.oats.data.OatsRecord;
import feature.oats.data.OrderWrapper;

import java.util.Date;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * When the execution happened.
 */
public class ExecutionDateTimeColumn extends AbstractIDColumn {

    @Override
    protected Comparable getIdValue(OatsRecord record) {
        return new Date(((OrderWrapper) record).getTime());
    }

    @Override
    protected TagDescription getHeaderTag() {
        return TagType.DATE;
    }
}
