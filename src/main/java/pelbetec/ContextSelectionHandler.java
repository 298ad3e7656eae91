package pelbetec;

import pelbetec.selection.SelectionContext;

import trader.common.hotkey.HotkeyHandler;

/**
 * Takes the whole selection of a hotkey, as one selection context.
 */
public interface ContextSelectionHandler {

    void handle(HotkeyHandler handler, SelectionContext selection) throws HotkeyException;
}
