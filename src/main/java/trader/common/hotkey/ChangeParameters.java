package trader.common.hotkey;

import javax.swing.JFrame;

import jcolumn.Columns;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

/**
 * What a hotkey needs to know about the window it acts in: the category of its hotkeys, the
 * window's hotkey manager and frame, the selection contexts it reads from and the quote columns it
 * shows. A window without a frame, contexts or quote columns keeps the answers given here.
 */
public class ChangeParameters {

    private final Object category;
    private HotkeyMgr hotkeyMgr;
    private String message;
    private Object value;

    public ChangeParameters(Object category) {
        this.category = category;
    }

    public ChangeParameters(Object category, HotkeyMgr hotkeyMgr) {
        this(category);
        this.hotkeyMgr = hotkeyMgr;
    }

    /** The category (or scope) of the hotkeys of the window. */
    public Object getCategory() {
        return category;
    }

    /** The hotkey manager of the window, or null for a window without hotkeys. */
    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    public void setHotkeyMgr(HotkeyMgr hotkeyMgr) {
        this.hotkeyMgr = hotkeyMgr;
    }

    /**
     * The prompt that a hotkey which could not act leaves for the user (such as "select an order"),
     * to be shown once its HotkeyException is caught; null when there is none.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The value the hotkey's selection gave (such as the lineup to show), or null for none. */
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The frame that dialogs of the hotkeys open over; null when the window has none. */
    public JFrame getParentFrame() {
        return null;
    }

    /** The context whose selection the hotkeys act on first. */
    public Context getPrimaryContext() {
        return Context.UNKNOWN;
    }

    /** The context whose selection the hotkeys act on when the first has none. */
    public Context getSecondaryContext() {
        return Context.UNKNOWN;
    }

    /** The quote columns of the window, or null when it shows none. */
    public Columns getQuoteColumns() {
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(category);
    }
}
