package scanner.sidecar.vehicle;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;

/**
 * Closes the contract picker of a contracts filter panel on Escape while the picker has the focus;
 * the picker attaches it when it opens, its window listener detaches it when it closes.
 */
class PickerEscapeDispatcher implements KeyEventDispatcher {
	private final ContractsFilterPanel panel;
	private Window window;

	PickerEscapeDispatcher(ContractsFilterPanel panel, Window window) {
		this.panel = panel;
		this.window = window;
	}

	void attach(Window picker) {
		window = picker;
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
	}

	void detach() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
		window = null;
	}

	ContractsFilterPanel getPanel() {
		return panel;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		if (window == null || !window.isFocused() || e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_ESCAPE) {
			return false;
		}
		window.dispose();
		return true;
	}
}
