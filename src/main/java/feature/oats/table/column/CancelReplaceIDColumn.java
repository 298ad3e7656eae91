package feature.oats.table.column;

import feature.oats.data.OatsRecord;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The id of a report.
 */
public class CancelReplaceIDColumn extends AbstractIDColumn {

    public static final int COLUMN_ID = 701;

    @Override
    public int getColId() {
        return COLUMN_ID;
    }

    @Override
    protected Comparable getIdValue(OatsRecord record) {
        return record.getId();
    }

    @Override
    protected TagDescription getHeaderTag() {
        return TagType.REPORT_ID;
    }
}
