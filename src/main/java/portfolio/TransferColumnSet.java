/*
 * Reallocate layout: column 94 becomes the editable Allocation column through setupAllocation, and
 * column 95 becomes the transfer column.
 */
package portfolio;

import jcolumn.Column;
import jcolumn.LayoutConstants;

import trader.common.tag.TagType;

final class TransferColumnSet extends PortfolioColumnSet{
    TransferColumnSet(LayoutConstants constants) {
        super(constants);
    }

    @Override
    void initColumns() {
        PortfolioColumnLayouts.setupAllocation(this);
        Column column= addColumn(95, TagType.TRANSFER.key());
        // Replaces the tooltip that addColumn set with the transfer tip.
        column.setTooltip(TagType.TRANSFER_TIP.text());
    }
}
