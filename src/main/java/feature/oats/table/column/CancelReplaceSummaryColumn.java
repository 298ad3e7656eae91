package feature.oats.table.column;

import feature.oats.data.OatsRecord;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * A report in one line.
 */
public class CancelReplaceSummaryColumn extends AbstractIDColumn {

    public static final int COLUMN_ID = 702;

    @Override
    public int getColId() {
        return COLUMN_ID;
    }

    @Override
    protected Comparable getIdValue(OatsRecord record) {
        return record.toString();
    }

    @Override
    protected TagDescription getHeaderTag() {
        return TagType.SUMMARY;
    }
}
