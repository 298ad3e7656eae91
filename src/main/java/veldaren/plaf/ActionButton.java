package veldaren.plaf;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Button for an action, with its own text. In a bar it may be narrowed down to its minimum width:
 * its icon and insets, the text being cut.
 */
public class ActionButton extends JButton {

	public ActionButton(Action action, String text) {
		super(action);
		setText(text);
	}

	public int getMinWidth() {
		final Insets in = getInsets();
		final int icon = getIcon() != null ? getIcon().getIconWidth() : 0;
		return in.left + in.right + icon;
	}
}
