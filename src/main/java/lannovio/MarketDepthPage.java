package lannovio;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.SelectionUtil;

import trader.common.Ticket;

/**
 * The "MarketDepth" page that the menus and the market depth hotkey open: a market depth trader,
 * with a ticket of its own, for the contract of the page on show (none when no contract is
 * selected).
 */
public final class MarketDepthPage
{
    /** The page's name, as the menus open it. */
    public static final String NAME = "MarketDepth";

    private MarketDepthPage()
    {
    }

    /** @return the window of the new book */
    public static MarketDepthBookWindow open(ClientApp app)
    {
        Instrument2 contract = app.getTabManager() == null ? null : app.getTabManager().selectedInstrument();
        return new MarketDepthBookWindow(contract == null ? Instrument2.NONE : contract, new Ticket(),
            SelectionUtil.DEFAULT, false);
    }
}
