package veldaren;

import javax.swing.JLabel;

/**
 * Makes text components for forms.
 */
public final class TextFactory {

	private TextFactory() {
	}

	public static JLabel createLabel(String text) {
		return LabelFactory.createLabel(text);
	}
}
