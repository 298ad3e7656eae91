package pelbetec;

import pelbetec.selection.HotkeySelection;

import trader.common.hotkey.ChangeParameters;

/**
 * Told the value a hotkey selected, to pass it on to the parameters of the change it makes.
 */
public interface HotkeySelectionTrigger {

    void trigger(ChangeParameters changeParameters, HotkeySelection selection);
}
