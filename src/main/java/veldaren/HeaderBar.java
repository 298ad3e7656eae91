package veldaren;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Bar that lines up header components side by side, left to right.
 */
public class HeaderBar extends JPanel {

	public HeaderBar() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);
	}
}
