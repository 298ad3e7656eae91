/*
 * Lets a component expose its current selection and the receiver that should handle hotkeys aimed
 * at it.
 */
package cybezo.hotkey;

import pelbetec.selection.Selection;

import trader.common.hotkey.HotkeyReceiver;

public interface HotkeyTarget
{
    public abstract Selection getSelection();
    public abstract HotkeyReceiver getHotkeyHandler();
}
