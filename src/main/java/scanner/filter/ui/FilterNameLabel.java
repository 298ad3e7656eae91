package scanner.filter.ui;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * The name of a filter, in the row under its box.
 */
@SuppressWarnings("serial")
public class FilterNameLabel extends JLabel {

	public FilterNameLabel(String name, Font font) {
		super(name);
		setFont(font);
	}
}
