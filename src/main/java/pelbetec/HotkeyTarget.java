package pelbetec;

import jclient.Instrument2;

import trader.common.hotkey.HotkeyHandler;

/**
 * A window that the hotkeys of its manager act on, such as a ticket window; the manager is told
 * which one an event happened in. Its hotkey handler takes the orders the hotkeys make for its
 * contract.
 */
public interface HotkeyTarget {

    HotkeyHandler getHotkeyHandler();

    /** The contract the window shows. */
    Instrument2 getContract();
}
