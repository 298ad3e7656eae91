/*
 * Combo box UI that replaces the arrow button's icon with a styled combo arrow and builds a custom
 * popup from this UI and the combo box.
 */
package scanner.sidecar.vehicle;

import javax.swing.JButton;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxButton;

import veldaren.ComboArrowIcon;
import veldaren.plaf.JtsComboBoxUI;

import jutils.UiStyles;

class SidecarComboBoxUI extends JtsComboBoxUI {

	final SidecarComboBox owner;

	SidecarComboBoxUI(SidecarComboBox owner) {
		this.owner = owner;
	}

	@Override
	protected JButton createArrowButton() {
		JButton result = super.createArrowButton();
		// The cast holds only while the superclass returns a MetalComboBoxButton; any other button
		// type throws ClassCastException.
		MetalComboBoxButton metalButton = (MetalComboBoxButton) result;

		final ComboArrowIcon arrowIcon = new ComboArrowIcon();
		arrowIcon.setStyle(UiStyles.COMBO_ARROW);

		metalButton.setIcon(arrowIcon);
		metalButton.setComboIcon(arrowIcon);

		return result;
	}

	@Override
	protected ComboPopup createPopup() {
		return new SidecarComboPopup(this, comboBox);
	}

}
