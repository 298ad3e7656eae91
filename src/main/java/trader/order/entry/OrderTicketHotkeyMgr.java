package trader.order.entry;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigFlavor;

/**
 * Hotkey manager of the standalone order ticket.
 */
public class OrderTicketHotkeyMgr extends HotkeyMgr {

    public OrderTicketHotkeyMgr() {
        super(ConfigFlavor.ORDER_TICKET);
    }
}
