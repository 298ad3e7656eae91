package veldaren;

import javax.swing.JComboBox;

/**
 * Combo box whose popup may be wider than the combo itself: the popup takes the width its items
 * need.
 */
public class ExtendedComboBox extends JComboBox<Object> {

	private boolean layingOut;

	@Override
	public void doLayout() {
		layingOut = true;
		try {
			super.doLayout();
		} finally {
			layingOut = false;
		}
	}

	/** While the popup is sized, the combo reports the width its items need. */
	@Override
	public java.awt.Dimension getSize() {
		final java.awt.Dimension d = super.getSize();
		if (!layingOut && isPopupVisible()) {
			d.width = Math.max(d.width, getPreferredSize().width);
		}
		return d;
	}
}
