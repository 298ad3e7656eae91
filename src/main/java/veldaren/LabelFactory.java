package veldaren;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Makes the labels of panels.
 */
public final class LabelFactory {

	private LabelFactory() {
	}

	public static JLabel create(String text) {
		return new JLabel(text);
	}

	public static JLabel createLabel(String text) {
		return new JLabel(text);
	}

	/** A label with text, icon and tool tip; any of them may be null. */
	public static JLabel createLabel(String text, Icon icon, String toolTip) {
		final JLabel l = new JLabel(text, icon, JLabel.LEADING);
		l.setToolTipText(toolTip);
		return l;
	}
}
