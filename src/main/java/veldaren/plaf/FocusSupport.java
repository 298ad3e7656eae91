package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Gives components the focus the way a click would.
 */
public final class FocusSupport {

	private FocusSupport() {
	}

	/** Focuses the component; a text component also gets its whole text selected. */
	public static void activate(JComponent c) {
		c.requestFocusInWindow();
		if (c instanceof JTextComponent) {
			((JTextComponent) c).selectAll();
		}
	}
}
