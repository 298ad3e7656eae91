package lannovio;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;

/**
 * The hotkeys of a market depth window: its own hotkey manager, and the orders they make open in
 * the order ticket the way the main windows' hotkeys open them.
 */
public class MarketDepthHotkeys extends HotkeyHandler
{
    public MarketDepthHotkeys(MarketDepthBookWindow window)
    {
        super(TagType.MARKET_DEPTH_TRADER, window.getHotkeyMgr());
        setOrderAction(HotkeyHandler.DEFAULT::handle);
    }
}
