package feature.selector.menu;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Asks the user to switch on the features that an item needs; the listener hears whether the user
 * agreed.
 */
public final class FeatureSelectorMenu {
	private FeatureSelectorMenu() {
	}

	/**
	 * @param parent the component the question is shown over; null for the application's frame
	 */
	public static void open(ConfirmListener listener, Component parent) {
		int answer = JOptionPane.showConfirmDialog(parent, "This needs features that are switched off. Switch them on?",
				"Features", JOptionPane.OK_CANCEL_OPTION);
		if (answer == JOptionPane.OK_OPTION) {
			listener.onOK();
		} else {
			listener.onCancel();
		}
	}
}
