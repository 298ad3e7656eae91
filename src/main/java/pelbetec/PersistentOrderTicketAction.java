package pelbetec;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * Opens the persistent order ticket: an order ticket that stays open between orders.
 */
public final class PersistentOrderTicketAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    private static final TagDescription TAG = new Tag("Persistent_Order_Ticket");

    /** The menu item that opens the ticket. */
    public static final HotkeyItem HOTKEY = new HotkeyItem(TAG, PersistentOrderTicketAction::new);

    public PersistentOrderTicketAction() {
        super(TAG, "PersistentOrderTicket");
    }
}
