package feature.integratedticket.hotkey;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigFlavor;

/**
 * Hotkey manager of the integrated ticket windows.
 */
public class IntegratedTicketHotkeyManager extends HotkeyMgr {

    public IntegratedTicketHotkeyManager() {
        super(ConfigFlavor.INTEGRATED_TICKET);
    }
}
