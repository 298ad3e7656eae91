package veldaren;

import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Shows the messages of the message catalog over a window.
 */
public final class DialogUtils {

	private DialogUtils() {
	}

	/**
	 * Shows the message over the window and waits until the user closes it.
	 * @param messageKey an entry of the message catalog, whose text is its string form
	 */
	public static void showMessage(Window owner, Object messageKey) {
		JOptionPane.showMessageDialog(owner, String.valueOf(messageKey), owner instanceof java.awt.Dialog
				? ((java.awt.Dialog) owner).getTitle() : null, JOptionPane.INFORMATION_MESSAGE);
	}
}
