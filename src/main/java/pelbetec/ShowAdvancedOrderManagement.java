package pelbetec;

import jclient.ClientApp;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * The advanced order management tool: offered to users who may trade, opened as its page.
 */
public final class ShowAdvancedOrderManagement {

    private static final TagDescription TAG = new Tag("Advanced_Order_Management");

    /** The menu item that opens the tool. */
    public static final HotkeyItem HOTKEY = new HotkeyItem(TAG, OpenAction::new);

    private ShowAdvancedOrderManagement() {
    }

    /**
     * @return true when the user may trade
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getPermissions().allowsTradingAction();
    }

    /** Opens the tool's page. */
    static final class OpenAction extends OpenPageAction {

        private static final long serialVersionUID = 1L;

        OpenAction() {
            super(TAG, "AdvancedOrderManagement");
        }
    }
}
