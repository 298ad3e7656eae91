package pelbetec;

import trader.common.tag.TagType;

/**
 * Hotkey action that opens the market depth window.
 */
public class MarketDepthAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public MarketDepthAction() {
        super(TagType.MARKET_DEPTH, "MarketDepth");
    }
}
