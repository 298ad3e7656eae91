/*
 * Callback contract for processing an array of selected items through a hotkey handler; it may
 * fail with a HotkeyException.
 */
package pelbetec;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

public interface HotkeyArrayHandler {
    public void handle(HotkeyHandler handler, SelectionItem[] items) throws HotkeyException;
}
