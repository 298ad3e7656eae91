package veldaren;

import java.awt.Cursor;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * Small "?" marker next to a field: hovering it shows the help text as a tool tip. The tip stays
 * up until the pointer leaves.
 */
public class HelpIcon extends JLabel {

	public HelpIcon(String helpText) {
		final Icon icon = UIManager.getIcon("OptionPane.questionIcon");
		final Icon small = UIManager.getIcon("HelpIcon.icon");
		if (small != null) {
			setIcon(small);
		} else if (icon == null) {
			setText("?");
		} else {
			setText("(?)");
		}
		setToolTipText(helpText);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	public static HelpIcon create(String helpText) {
		return new HelpIcon(helpText);
	}
}
