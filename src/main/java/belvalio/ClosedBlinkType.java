package belvalio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import talrenex.ExecTable;

/**
 * Trades blink only while no window shows the trades table.
 */
class ClosedBlinkType extends TradeBlinkType {
	ClosedBlinkType() {
		super("When trades window is closed");
	}

	@Override
	public boolean blinks() {
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && holdsTrades(window)) {
				return false;
			}
		}
		return true;
	}

	private static boolean holdsTrades(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof ExecTable || (c instanceof Container && holdsTrades((Container) c))) {
				return true;
			}
		}
		return false;
	}

	public Object readResolve() {
		return ON_WINDOW_CLOSED;
	}
}
