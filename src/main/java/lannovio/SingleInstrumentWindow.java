package lannovio;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import pelbetec.HotkeyMgr;

import trader.action.TradeException;
import trader.common.Ticket;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagDescription;

/**
 * The base of the trading windows that show one instrument at a time, such as the book windows:
 * the application and the ticket they trade with, their panel and hotkey handler, and the
 * instrument they show. A subclass may hand a change of instrument to another open window (see
 * {@link RestrictedWindowController.Reuse}); this base applies it itself.
 */
public abstract class SingleInstrumentWindow implements TradingWindow
{
    private final ClientApp context;
    private final Ticket trade;
    private final BookFeed feed;
    private HotkeyHandler hotkeyHandler = HotkeyHandler.NONE;
    private BookPanel panel;
    private Instrument2 instrument;

    protected SingleInstrumentWindow(ClientApp context, Ticket trade)
    {
        this.context = context;
        this.trade = trade;
        this.feed = new BookFeed(trade);
    }

    public ClientApp getContext() {return context;}

    /** The ticket the window trades with. */
    public Ticket getTrade() {return trade;}

    @Override public Ticket getTicket() {return trade;}

    /** The hotkeys of the window's own actions. */
    public abstract HotkeyMgr getHotkeyMgr();

    /** The kind of window, as its title and the account name it. */
    protected abstract TagDescription getTagDescription();

    /** Reads the window's hotkeys again. */
    public abstract void resetHotkeys() throws TradeException;

    /** Keeps the handler of the window's hotkey events. */
    protected void register(HotkeyHandler handler)
    {
        hotkeyHandler = handler;
    }

    public HotkeyHandler getHotkeyHandler() {return hotkeyHandler;}

    /** Gives the window its panel. */
    protected void register(SingleInstrumentWindow window, BookPanel bookPanel)
    {
        window.panel = bookPanel;
    }

    /** The window's panel; null before it is registered. */
    public BookPanel getPanel() {return panel;}

    /** The market data subscription of the window's book. */
    public BookFeed getPanel2() {return feed;}

    /** The instrument the window shows; null before it has one. */
    public Instrument2 getInstrument() {return instrument;}

    public Instrument2 getContract() {return getInstrument();}

    /** Shows the instrument, looking for an open window to reuse first. */
    public void setInstrument(Instrument2 contract, boolean update)
    {
        setInstrument(contract, update, RestrictedWindowController.Reuse.ALLOWED);
    }

    /**
     * Shows the instrument and activates the window.
     *
     * @param opt whether an open window may take the change; null for not
     */
    public void setInstrument(Instrument2 contract, RestrictedWindowController.Reuse opt)
    {
        setInstrument(contract, true,
            opt == null ? RestrictedWindowController.Reuse.NOT_ALLOWED : opt);
    }

    /**
     * Shows the instrument in this window; a subclass that reuses windows decides by opt.
     *
     * @param update true to activate the window afterwards
     */
    public void setInstrument(Instrument2 contract, boolean update, RestrictedWindowController.Reuse opt)
    {
        applyInstrument(Instrument2.normalize(contract), update);
    }

    /**
     * Takes the instrument, and with update, brings the window up.
     */
    protected void applyInstrument(Instrument2 contract, boolean update)
    {
        instrument = contract;
        if (update)
            activate();
    }

    /** Shows the window's panel and brings it to the front. */
    public void activate()
    {
        Log.schedule(new ShowWindowTask(this));
    }

    /** Closes the window's panel. */
    public void onClose()
    {
        hotkeyHandler = HotkeyHandler.NONE;
        if (panel != null)
            panel.getWindow().dispose();
    }
}
