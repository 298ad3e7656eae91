package feature.optionexercise.ui;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigFlavor;

/**
 * Hotkey manager of the option exercise window; the window binds no hotkeys of its own beyond
 * those the user adds.
 */
public class OptionExerciseHotkeyMgr extends HotkeyMgr {

    public OptionExerciseHotkeyMgr() {
        // Registers under the option exercise configuration flavor.
        super(ConfigFlavor.OPTION_EXERCISE);
    }
}
