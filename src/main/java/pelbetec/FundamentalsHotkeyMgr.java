package pelbetec;

import trader.configuration.data.ConfigFlavor;

/**
 * Hotkey manager of the fundamentals windows.
 */
public class FundamentalsHotkeyMgr extends HotkeyMgr {

    public FundamentalsHotkeyMgr() {
        super(ConfigFlavor.FUNDAMENTALS);
    }
}
