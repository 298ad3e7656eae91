package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rolls the number shown in a roller panel's label by one step when its button is pressed. A
 * label that shows no whole number is left as it is.
 */
public abstract class RollerHandler implements ActionListener {

	final RollerPanel panel;

	RollerHandler(RollerPanel panel) {
		this.panel = panel;
	}

	/** +1 to roll up, -1 to roll down. */
	protected abstract int step();

	@Override
	public void actionPerformed(ActionEvent e) {
		final String text = panel.getLabel().getText();
		try {
			final int value = Integer.parseInt(text == null ? "" : text.trim());
			panel.getLabel().setText(Integer.toString(value + step()));
		} catch (NumberFormatException ex) {
			// not a number: nothing to roll
			panel.getLabel().repaint();
		}
	}
}
