package pelbetec;

import trader.common.tag.TagType;

/**
 * Hotkey action that opens the SpreadTrader.
 */
public class ShowSpreadTraderAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public ShowSpreadTraderAction() {
        super(TagType.SPREAD_TRADER, "SpreadTrader");
    }
}
