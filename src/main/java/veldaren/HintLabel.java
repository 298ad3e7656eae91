package veldaren;

import javax.swing.JLabel;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Label for a short hint after a field, in the theme's hint colour and a smaller font.
 */
public class HintLabel extends JLabel {

	public HintLabel(String text) {
		super(text);
		setForeground(LookAndFeelSettings.getInstance().getHintColor());
		setFont(getFont().deriveFont(getFont().getSize2D() - 1f));
	}

	public static HintLabel create(String text) {
		return new HintLabel(text);
	}
}
