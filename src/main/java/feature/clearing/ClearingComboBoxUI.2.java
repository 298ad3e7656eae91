package feature.clearing;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

class ClearingComboBoxUI extends MetalComboBoxUI {
	final ClearingController combo;

	ClearingComboBoxUI(ClearingController clearingController) {
		super();
		
		this.combo = clearingController;
	}

	@Override
	protected ComboPopup createPopup() {
		// The popup shares the controller's host and popup listener.
		return new ClearingComboPopup(comboBox, combo.getClearingHost(), combo.getPopupListener());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPopupVisible(JComboBox c, boolean v) {
		if (ClearingKey.getCache() != null) {
			if (popup == null) {
				return;
			}
		}
		((ClearingComboPopup) popup).setVisible(v);
	}
}
