package veldaren;

import javax.swing.JButton;

/**
 * Text button without focus ring, for the button columns of editors.
 */
public class PlainButton extends JButton {

	public PlainButton(String text) {
		super(text);
		setFocusPainted(false);
	}
}
