package jalrotor.marketvalue;

import veldaren.plaf.BaseTableUI;

/**
 * The look of a market value tooltip table: the application's table look, installed again by the
 * table on every look and feel change.
 */
class MarketValueTooltipTableUI extends BaseTableUI {

    /** The table this UI is made for. */
    final MarketValueTooltipTable owner;

    MarketValueTooltipTableUI(MarketValueTooltipTable owner) {
        this.owner = owner;
    }
}
