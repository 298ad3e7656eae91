package feature.optionexercise.instruction;

import trader.common.hotkey.HotkeyHandler;

/**
 * What a hotkey of the option exercise window does with one exercise order: it hands the order
 * to the window's order action through the window's hotkey handler.
 */
public class OptionExerciseAction implements Runnable {
	private final HotkeyHandler handler;
	private final OptionExerciseOrder order;

	public OptionExerciseAction(HotkeyHandler handler, OptionExerciseOrder order) {
		this.handler = handler;
		this.order = order;
	}

	public OptionExerciseOrder getOrder() {
		return order;
	}

	@Override
	public void run() {
		handler.handle(order);
	}
}
