package pelbetec;

import pelbetec.selection.SelectionInfo;

import trader.common.hotkey.HotkeyHandler;

/**
 * Takes the selected items that are neither orders nor contracts, and the window itself when
 * nothing is selected.
 */
public interface OtherItemHandler extends HotkeyItemHandler {

    void handle(HotkeyHandler handler, SelectionInfo info);
}
