package feature.oats.table.column;

import feature.oats.data.OatsRecord;
import feature.oats.data.OrderWrapper;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The kind of desk.
 */
public class DeskTypeColumn extends AbstractIDColumn {

    @Override
    protected Comparable getIdValue(OatsRecord record) {
        return ((OrderWrapper) record).getFields() == null ? null : ((OrderWrapper) record).getFields().getExtraValue();
    }

    @Override
    protected TagDescription getHeaderTag() {
        return TagType.TYPE;
    }
}
