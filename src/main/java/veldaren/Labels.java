package veldaren;

import javax.swing.JLabel;

/**
 * Makes plain labels.
 */
public final class Labels {

	private Labels() {
	}

	public static JLabel createLabel(String text) {
		return new JLabel(text);
	}

	/** A label for a help text, which may be long: shown wrapped as HTML. */
	public static JLabel create(String text) {
		return new JLabel(text == null || text.startsWith("<html>") ? text : "<html>" + text + "</html>");
	}
}
