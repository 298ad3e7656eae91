package veldaren;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Shows error messages over a window, through {@link jutils.MessageDialogs}; safe to call off the event thread.
 */
public final class ErrorDialogs {

	private ErrorDialogs() {
	}

	public static void show(Component owner, String message) {
		jutils.MessageDialogs.showMessage(owner, message, JOptionPane.ERROR_MESSAGE);
	}
}
