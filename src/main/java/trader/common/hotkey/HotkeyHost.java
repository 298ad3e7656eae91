package trader.common.hotkey;

import pelbetec.HotkeyMgr;

/**
 * Holds the hotkey manager whose actions a menu lists.
 */
public interface HotkeyHost {

    HotkeyMgr hotkeyMgr();
}
