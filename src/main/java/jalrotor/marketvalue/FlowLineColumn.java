package jalrotor.marketvalue;

import java.awt.event.MouseEvent;

import jalrotor.base.GuardUtils;

import jtable.basic.BasicTableHeader;

/**
 * The header of a market value table. It is made while the table is still being built, and takes
 * the table's column model once the table installs it; like the table, it shows tooltips only
 * while no mouse button is held.
 */
class FlowLineColumn extends BasicTableHeader {

    private static final long serialVersionUID = 1L;

    /** The table the header belongs to. */
    private final MarketValueTable owner;

    FlowLineColumn(MarketValueTable owner) {
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        if (!GuardUtils.isTooltipEvent(event)) {
            return null;
        }
        return super.getToolTipText(event);
    }
}
