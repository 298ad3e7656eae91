package veldaren.plaf;

import java.awt.Color;

import javax.swing.AbstractButton;

/**
 * Check box look whose check mark has a colour of its own.
 */
public class JtsCheckBoxUI extends FontTypeAwareCheckBoxUI {

	private Color checkColor;

	public JtsCheckBoxUI() {
		super(null);
	}

	public void setCheckColor(Color color) {
		checkColor = color;
	}

	@Override
	protected Color getCheckColor(AbstractButton b) {
		return checkColor != null && b.isEnabled() ? checkColor : super.getCheckColor(b);
	}
}
