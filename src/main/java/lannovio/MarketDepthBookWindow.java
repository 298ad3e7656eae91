/*
 * Market depth book window. It supplies the base class factories from the market depth config and
 * window manager. It adds the Market_Depth_Trader plugin when built and removes it on close.
 */
package lannovio;

import feature.configure.plugins.generic.Plugins;

import jclient.Instrument2;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionUtil;

import jtable.basic.MouseHandler;

import trader.common.Ticket;
import trader.common.cheatsheet.CheatSheetRegistry;
import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.TableHotkeyListener;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

public class MarketDepthBookWindow extends BaseBookWindow
{
    public MarketDepthBookWindow (Instrument2 baseContract,
        Ticket trade, SelectionUtil selUtil, boolean restricted)
    {
        super(baseContract, trade, selUtil, restricted);

        // Runs after the base constructor has already used the factories below. onClose removes
        // the same key, plugin and main window.
        getContext().addPlugin("Market_Depth_Trader",
            Plugins.MARKET_DEPTH, getContext().getMainWindow());
    }

    @Override public BookConfig getBookConfig()
    {
        return getContext().getSettings().getBookSettings().getMarketDepthConfig();
    }

    @Override protected HotkeyHandler createHotkeyHandler()
    {
        return new MarketDepthHotkeys(this);
    }

    @Override protected BookPanel createCheatSheet()
    {
        // The panel is registered for the cheat sheet under MARKET_DEPTH_TRADER before it is
        // handed to the base class.
        MarketDepthPanel panel = new MarketDepthPanel(this);
        CheatSheetRegistry.register(panel, "MARKET_DEPTH_TRADER");
        return panel;
    }

    @Override protected TagDescription getTagDescription()
    {
        return TagType.MARKET_DEPTH_TRADER;
    }

    @Override public HotkeyMgr getHotkeyMgr()
    {
        return getContext().getSettings().getBookSettings().getMarketDepthConfig().getHotkeyMgr();
    }

    @Override
    protected SingleInstrumentWindow createRestrictedWindow(Instrument2 instrument2)
    {
        // In setInstrument the result decides whether another window takes the change; a null
        // result means this window handles it.
        return getContext().getWindowManager().getRestrictedWindows().find(
            IRestrictedWindow.Type.MARKET_DEPTH_WINDOW, instrument2);
    }

    @Override protected AccountSearchListener createKeyHandler()
    {
        // Casts the panel's table to MouseHandler. Called from the base constructor after the
        // panel is registered.
        return new TableHotkeyListener(getHotkeyMgr(),
            (MouseHandler)getPanel().getTable());
    }

    public void saveDefaults ()
    {
        getContext().getDefaults().save("Market_Depth_Trader",
            Plugins.MARKET_DEPTH, getPanel().getWindow());
    }

    @Override
    public void onClose()
    {
        // Base cleanup runs first, so the plugin is removed last.
        super.onClose();

        getContext().removePlugin("Market_Depth_Trader",
            Plugins.MARKET_DEPTH, getContext().getMainWindow());
    }
}
