package pelbetec;

import pelbetec.selection.SelectionGroup;

import trader.common.hotkey.HotkeyHandler;

/**
 * Takes the whole selection of a hotkey at once, with the window group it was made in.
 */
public interface GroupHotkeyHandler {

    void handle(HotkeyHandler handler, SelectionGroup group) throws HotkeyException;
}
