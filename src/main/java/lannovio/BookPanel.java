package lannovio;

import java.awt.Window;

import javax.swing.JTable;

import jclient.ClientApp;
import jclient.Instrument2;

/**
 * The window of a book: it shows the instrument of the trading window that owns it, in its
 * table, under the hotkeys registered with it.
 */
public interface BookPanel
{
    ClientApp getContext();

    /** The trading window that owns the panel. */
    TradingWindow getTradingWindow();

    /** The instrument the owner shows; null before it has one. */
    Instrument2 getInstrument();

    /** The frame that shows the panel. */
    Window getWindow();

    /** The hotkeys that act in the panel. */
    BookHotkeys getHotkeys();

    /** The table of the book's rows. */
    JTable getTable();

    /** The id of the window group the panel is linked in. */
    String getGroupId();

    /** Gives the panel the keyboard focus. */
    void focus();

    /** Marks the panel active (showing live data) or not. */
    void setActive(boolean active);

    /** A book that was opened (its ticket ready to trade) shows live data; one that was not, none. */
    default void setOpened(boolean opened)
    {
        setActive(opened);
    }
}
