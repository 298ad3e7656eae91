package feature.clearing;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

/**
 * Specialized UI for the clearing drop down button. For initializing the popup panel.
 * 
 */

class ClearingComboBoxUi extends JtsComboBoxUI {
	final ClearingController owner;

	ClearingComboBoxUi(final ClearingController owner) {
		this.owner = owner;
	}

	/**
	 * Creates the popup panel.
	 * 
	 * @return The popup panel.
	 */
	@Override
	protected ComboPopup createPopup() {
		// The popup gets the owner's clearings and selection listener as they are when it is
		// created.
		return new ClearingComboPopup(comboBox, owner.getClearings(), owner.getSelectionListener());
	}

	/**
	 * Shows or closes the popup panel.
	 * 
	 * @param c - combobox to show the popup for
	 * @param bVisible - true if the popup should be shown.
	 */
	@Override
	public void setPopupVisible(final JComboBox<?> c, final boolean bVisible) {
		// Requests made before the popup exists are ignored. The cast relies on createPopup having
		// built it.
		if (popup == null) {
			return;
		}
		((ClearingComboPopup) popup).setVisible(bVisible);
	}
}
