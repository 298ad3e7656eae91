package pelbetec;

import trader.common.hotkey.ChangeParameters;

/**
 * A window that gives the parameters its hotkeys run with.
 */
public interface HotkeyHandlerProvider {

    ChangeParameters getHotkeyHandler();
}
