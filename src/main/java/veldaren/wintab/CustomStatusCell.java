package veldaren.wintab;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The standard status cell of a tab: a label in the tab's status bar, showing the tab's status
 * text and icon.
 */
public class CustomStatusCell extends JLabel {

	private static final long serialVersionUID = 1L;

	public CustomStatusCell() {
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
	}
}
