package scanner.filter.ui;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * An empty row as high as a filter name, for a filter that has none.
 */
@SuppressWarnings("serial")
public class FilterSpacer extends JLabel {

	public FilterSpacer(Font font) {
		super(" ");
		setFont(font);
	}
}
