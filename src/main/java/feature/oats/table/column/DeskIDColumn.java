package feature.oats.table.column;

import feature.oats.data.OatsRecord;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The id of a desk report.
 */
public class DeskIDColumn extends AbstractIDColumn {

    @Override
    protected Comparable getIdValue(OatsRecord record) {
        return record.getId();
    }

    @Override
    protected TagDescription getHeaderTag() {
        return TagType.REPORT_ID;
    }
}
