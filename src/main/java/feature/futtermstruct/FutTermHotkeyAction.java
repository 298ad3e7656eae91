package feature.futtermstruct;

import javax.swing.JMenuItem;

import jclient.ClientApp;

import pelbetec.HotkeyItem;
import pelbetec.HotkeyMgr;
import pelbetec.OpenPageAction;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * Opens the futures term structure: the prices of a future's contract months side by side. It
 * needs market history, so it is offered only to users permitted to see it.
 */
public final class FutTermHotkeyAction {

    private static final TagDescription TAG = new Tag("Futures_Term_Structure");

    private static final HotkeyItem HOTKEY = new HotkeyItem(TAG, OpenAction::new);

    private FutTermHotkeyAction() {
    }

    /**
     * @return true when the user may see market history
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getPermissions().isHistoryAllowed();
    }

    /**
     * @param mgr the hotkey manager of the menu
     * @return the menu item that opens the term structure
     */
    public static JMenuItem createItem(HotkeyMgr mgr) {
        return HOTKEY.createItem(mgr);
    }

    /** Opens the term structure's page. */
    static final class OpenAction extends OpenPageAction {

        private static final long serialVersionUID = 1L;

        OpenAction() {
            super(TAG, "FuturesTermStructure");
        }
    }
}
