package jclient;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

/**
 * The window that a dialog is shown over: DEFAULT for the window that is active when the dialog
 * opens.
 */
public enum DialogOwner
{
	DEFAULT;

	/**
	 * The window to show the dialog over; null when no window of the program is active.
	 */
	public Window window() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}
}
