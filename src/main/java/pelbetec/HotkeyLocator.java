package pelbetec;

import trader.common.hotkey.HotkeyHandler;

/**
 * A component whose hotkey handler serves the hotkeys pressed in it and in its children.
 */
public interface HotkeyLocator extends HotkeyHandlerProvider {

    @Override
    HotkeyHandler getHotkeyHandler();
}
