package feature.optionexercise.ui;

import feature.optionexercise.instruction.OptionExerciseAction;
import feature.optionexercise.instruction.OptionExerciseOrder;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.ConfigFlavor;

/**
 * Hotkey handler of the option exercise window: the hotkeys of the window's manager act on the
 * exercise orders of its rows.
 */
public class OptionExerciseHotkeyHandler extends HotkeyHandler {

	public OptionExerciseHotkeyHandler(HotkeyMgr hotkeyMgr) {
		super(ConfigFlavor.OPTION_EXERCISE, hotkeyMgr);
	}

	/** The action that the window's hotkeys carry out on the order. */
	public OptionExerciseAction getAction(OptionExerciseOrder order) {
		return new OptionExerciseAction(this, order);
	}
}
