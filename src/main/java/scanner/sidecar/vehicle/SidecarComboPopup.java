package scanner.sidecar.vehicle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The list popup of a sidecar combo box.
 */
class SidecarComboPopup extends BasicComboPopup {

	private static final long serialVersionUID = 1L;

	final SidecarComboBoxUI ui;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	SidecarComboPopup(SidecarComboBoxUI ui, JComboBox comboBox) {
		super(comboBox);
		this.ui = ui;
	}
}
