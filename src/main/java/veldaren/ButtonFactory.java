package veldaren;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Makes the plain buttons of panels.
 */
public final class ButtonFactory {

	private ButtonFactory() {
	}

	/** A button with the text that reports its presses to the listener. */
	public static JButton create(String text, ActionListener listener) {
		final JButton b = new JButton(text);
		b.addActionListener(listener);
		return b;
	}
}
