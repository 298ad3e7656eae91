package veldaren;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Shows information messages over a window, through {@link jutils.MessageDialogs}; safe to call
 * off the event thread.
 */
public final class MessageDialog {

	private MessageDialog() {
	}

	public static void show(Component owner, String message) {
		jutils.MessageDialogs.showMessage(owner, message, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showMessage(Component owner, String message) {
		show(owner, message);
	}
}
