package feature.ui.popup;

import javax.swing.JComboBox;

/**
 * Opens the list of a combo box.
 */
public final class PopupLauncher {
	private PopupLauncher() {
	}

	/** Opens the combo's list below it. */
	public static void show(JComboBox<?> combo) {
		combo.showPopup();
	}
}
