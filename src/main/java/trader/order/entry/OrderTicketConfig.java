/*
 * Configuration for the order ticket window: a localized title, window type code 2, trading
 * support, an OrderTicketHotkeyMgr for hotkeys, and no buttons manager because createButtonsMgr
 * returns null.
 */
package trader.order.entry;

import pelbetec.HotkeyMgr;

import ji18n.Language;

import trader.configuration.data.ConfigFlavor;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class OrderTicketConfig extends TraderConfig {

    public OrderTicketConfig() {
        super(ConfigFlavor.ORDER_TICKET);
    }

    @Override
    public String getTitle() {
        return Language.get("Order_Ticket");
    }

    @Override
    public int getWindowType() {
        return 2;
    }

    @Override
    protected ButtonsMgr createButtonsMgr() {
        return null;
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new OrderTicketHotkeyMgr();
    }

    @Override
    public boolean supportsTrading() {
        return true;
    }

}
