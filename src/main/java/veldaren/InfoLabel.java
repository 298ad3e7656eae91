package veldaren;

import javax.swing.JLabel;

/**
 * Label of a field in a filter row.
 */
public class InfoLabel extends JLabel {

	public InfoLabel(String text) {
		super(text);
	}

	public static InfoLabel create(String text) {
		return new InfoLabel(text);
	}
}
