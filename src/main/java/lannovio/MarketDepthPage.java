package lannovio;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.SelectionUtil;

import trader.common.Ticket;

/**
 * The "MarketDepth" page that the menus and the market depth hotkey open: a market depth trader,
 * with a ticket of its own, for the contract of the page on show (none when no contract is
 * selected); a book already open for that contract is brought up instead.
 */
public final class MarketDepthPage
{
    /** The page's name, as the menus open it. */
    public static final String NAME = "MarketDepth";

    /** The book trader's page (the order tools' BookTrader item and action) opens the same book. */
    public static final String BOOK_TRADER = "BookTrader";

    private MarketDepthPage()
    {
    }

    /** @return whether the page of the name opens a depth book */
    public static boolean isNamed(String name)
    {
        return NAME.equals(name) || BOOK_TRADER.equals(name);
    }

    /** @return the book window shown */
    public static SingleInstrumentWindow open(ClientApp app)
    {
        Instrument2 contract = app.getTabManager() == null ? null : app.getTabManager().selectedInstrument();
        return show(contract == null ? Instrument2.NONE : contract);
    }

    /** @return the book window of the contract: the one open, brought to the front, else a new one */
    public static SingleInstrumentWindow show(Instrument2 contract)
    {
        SingleInstrumentWindow open = ClientApp.getInstance().getWindowManager().getRestrictedWindows().find(
            IRestrictedWindow.Type.MARKET_DEPTH_WINDOW, contract);
        if (open != null)
        {
            open.activate();
            return open;
        }
        return new MarketDepthBookWindow(contract, new Ticket(), SelectionUtil.DEFAULT, false);
    }
}
