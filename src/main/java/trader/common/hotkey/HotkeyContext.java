package trader.common.hotkey;

import javax.swing.JFrame;

import jcolumn.Columns;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

/**
 * The context in which the hotkeys of a view act: its frame and hotkey manager, which each view
 * gives, and the selection contexts and columns, which a view without them keeps as given here.
 */
public abstract class HotkeyContext {

    private final Object category;

    protected HotkeyContext(Object category) {
        this.category = category;
    }

    public Object getCategory() {
        return category;
    }

    public abstract JFrame getFrame();

    public abstract HotkeyMgr getHotkeyMgr();

    public Context getPrimaryContext() {
        return Context.UNKNOWN;
    }

    public Context getSecondaryContext() {
        return Context.UNKNOWN;
    }

    /** The context whose selection the hotkeys act on: the primary one unless a view says otherwise. */
    public Context getSelectionContext() {
        return getPrimaryContext();
    }

    /** The columns of the view, or null when it has none. */
    public Columns getColumns() {
        return null;
    }

    /** Forgets the state that the hotkeys left; a view that keeps none has nothing to forget. */
    public void reset() {
    }

    /** Lets go of the view; called when it closes. */
    public void dispose() {
        reset();
    }
}
