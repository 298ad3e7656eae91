package veldaren;

import javax.swing.JLabel;

/**
 * Label drawn at a given font size, scaled for the window's font.
 */
public class ScaledLabel extends JLabel {

	public ScaledLabel(int fontSize) {
		setFont(getFont().deriveFont((float) fontSize));
	}
}
