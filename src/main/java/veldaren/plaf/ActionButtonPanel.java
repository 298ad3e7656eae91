package veldaren.plaf;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Row with a button for an action, right-aligned, as at the foot of a popup.
 */
public class ActionButtonPanel extends JPanel {

	private final JButton button;

	/**
	 * @param icon shown on the button instead of the action's icon; null keeps the action's
	 */
	public ActionButtonPanel(Action action, Icon icon) {
		super(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		setOpaque(false);
		button = new JButton(action);
		if (icon != null) {
			button.setIcon(icon);
		}
		add(button);
	}

	public JButton getButton() {
		return button;
	}
}
