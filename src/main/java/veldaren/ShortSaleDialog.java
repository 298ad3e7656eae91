package veldaren;

import java.awt.Component;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Asks the user to confirm that an order sells short.
 */
public final class ShortSaleDialog {

	private ShortSaleDialog() {
	}

	/**
	 * Shows the short sale warning for the order and asks whether to go on.
	 * @param order the order that sells short; its description is shown
	 * @param warn whether to warn at all; without it the order goes on unasked
	 * @param cancelable whether the user may stop the order, or is only told
	 * @param modal whether the question waits for the answer; a non-modal one lets the order go on
	 * @param settings the settings of the order's context; the warning reads none of them
	 * @param parent the component the dialog is shown over; null for the main window
	 * @return whether the order goes on
	 */
	public static boolean confirm(Object order, boolean warn, boolean cancelable, boolean modal, Object settings, Component parent) {
		if (!warn) {
			return true;
		}
		final String message = Language.get("Short_Sale_Warning") + "\n" + order;
		final String title = Language.get("Short_Sale");
		if (!modal) {
			final JOptionPane pane = new JOptionPane(message, JOptionPane.WARNING_MESSAGE);
			final javax.swing.JDialog dialog = pane.createDialog(parent, title);
			dialog.setModal(false);
			dialog.setVisible(true);
			return true;
		}
		if (!cancelable) {
			JOptionPane.showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
			return true;
		}
		return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION;
	}
}
